package com.google.protobuf;

import java.io.IOException;

/**
 * Stands for protobuf's InvalidProtocolBufferException: bytes that are not a valid message.
 * j = wasThrownFromInputStream.
 */
public class x0_2 extends IOException {

    public boolean j;

    public x0_2(String message) {
        super(message);
    }

    public x0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
