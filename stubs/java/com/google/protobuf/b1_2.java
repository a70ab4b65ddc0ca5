package com.google.protobuf;

/** Stands for protobuf's UninitializedMessageException. */
public class b1_2 extends RuntimeException {

    public b1_2() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
