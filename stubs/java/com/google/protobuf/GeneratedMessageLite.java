package com.google.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands for protobuf-javalite's GeneratedMessageLite (the code also names it o0_2): a small
 * runtime for messages whose fields are proto3 strings. k = isMutable, n = newMutableInstance,
 * g = dynamicMethod, taking an R8-unboxed MethodToInvoke (its ordinal + 1).
 */
public abstract class GeneratedMessageLite {

    static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    static final int BUILD_MESSAGE_INFO = 3;
    static final int NEW_MUTABLE_INSTANCE = 4;
    static final int NEW_BUILDER = 5;

    static final Map<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();

    private boolean mutable = true;

    public abstract Object g(int method, o0_2 arg);

    public final boolean k() {
        return mutable;
    }

    final void markImmutable() {
        mutable = false;
    }

    public GeneratedMessageLite n() {
        return (GeneratedMessageLite) g(NEW_MUTABLE_INSTANCE, null);
    }

    public final Builder toBuilder() {
        Builder builder = (Builder) g(NEW_BUILDER, null);
        builder.mergeFrom(this);
        return builder;
    }

    /** Writes the message in the protobuf wire format. */
    public final void writeTo(OutputStream output) throws IOException {
        ((MessageSchema) Q0_2.c.a(getClass())).writeTo(this, output);
    }

    /** Stands for GeneratedMessageLite.Builder: j = defaultInstance, k = instance, f = copyOnWrite, c = build. */
    public static class Builder {

        public final GeneratedMessageLite j;
        public GeneratedMessageLite k;

        protected Builder(GeneratedMessageLite defaultInstance) {
            j = defaultInstance;
            if (defaultInstance.k()) {
                throw new IllegalArgumentException("Default instance must be immutable.");
            }
            k = defaultInstance.n();
        }

        private MessageSchema schema() {
            return (MessageSchema) Q0_2.c.a(j.getClass());
        }

        public final void f() {
            if (!k.k()) {
                GeneratedMessageLite copy = j.n();
                schema().mergeFrom(copy, k);
                k = copy;
            }
        }

        public final GeneratedMessageLite c() {
            if (k.k()) {
                schema().i(k);
            }
            if (!o0_2.j((o0_2) k, true)) {
                throw new b1_2();
            }
            return k;
        }

        final void mergeFrom(GeneratedMessageLite message) {
            if (message != j) {
                f();
                schema().mergeFrom(k, message);
            }
        }
    }
}
