package com.google.protobuf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stands for protobuf's Protobuf: c = getInstance(), a = schemaFor(Class), made once a type. */
public final class Q0_2 {

    public static final Q0_2 c = new Q0_2();

    private final Map<Class<?>, T0_2> schemas = new ConcurrentHashMap<>();

    public T0_2 a(Class<?> type) {
        // Called with the class of a message at hand, so its default instance is registered.
        return schemas.computeIfAbsent(type, t -> {
            S0_2 info = (S0_2) GeneratedMessageLite.defaultInstances.get(t).g(GeneratedMessageLite.BUILD_MESSAGE_INFO, null);
            return new MessageSchema(t, info.objects);
        });
    }
}
