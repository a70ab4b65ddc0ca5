package com.google.protobuf;

/** Stands for protobuf's ExtensionRegistryLite: a = getEmptyRegistry(). These messages have no extensions. */
public final class f0 {

    private static final f0 EMPTY = new f0();

    public static f0 a() {
        return EMPTY;
    }
}
