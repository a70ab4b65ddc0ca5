package com.google.protobuf;

/**
 * Stands for GeneratedMessageLite under its short name: o = registerDefaultInstance,
 * j = isInitialized (proto3 messages answer it themselves), n = newMutableInstance.
 */
public abstract class o0_2 extends GeneratedMessageLite {

    public static void o(Class<?> type, o0_2 defaultInstance) {
        defaultInstance.markImmutable();
        defaultInstances.put(type, defaultInstance);
    }

    public static boolean j(o0_2 message, boolean shouldMemoize) {
        return (Byte) message.g(GET_MEMOIZED_IS_INITIALIZED, null) == 1;
    }

    @Override
    public o0_2 n() {
        return (o0_2) super.n();
    }
}
