package com.google.protobuf;

/**
 * Stands for protobuf's RawMessageInfo. Only the objects (the message's field names, in the
 * order of their field numbers) are used; the info string is not read.
 */
public final class S0_2 {

    final Object[] objects;

    public S0_2(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        this.objects = objects;
    }
}
