package com.google.protobuf;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stands for CodedInputStream.StreamDecoder: reads an InputStream through a 4096-byte buffer. */
public final class j extends k_2 {

    private final InputStream input;

    public j(InputStream input) {
        this.input = new BufferedInputStream(input, 4096);
    }

    @Override
    int read() throws IOException {
        return input.read();
    }
}
