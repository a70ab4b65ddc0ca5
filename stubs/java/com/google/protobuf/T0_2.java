package com.google.protobuf;

import java.io.IOException;

/** Stands for protobuf's Schema: f = mergeFrom(message, reader, registry), i = makeImmutable. */
public interface T0_2 {

    void f(Object message, B0.B_2 reader, f0 registry) throws IOException;

    void i(Object message);
}
