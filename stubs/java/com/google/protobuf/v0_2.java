package com.google.protobuf;

/** Stands for protobuf's Internal: b = EMPTY_BYTE_ARRAY. */
public final class v0_2 {

    public static final byte[] b = new byte[0];
}
