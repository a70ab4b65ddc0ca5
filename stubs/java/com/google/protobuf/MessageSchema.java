package com.google.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Stands for protobuf's MessageSchema, for messages of proto3 string fields. It works from the
 * message's field names: each "fooBar_" field has its number in the constant FOO_BAR_FIELD_NUMBER.
 */
final class MessageSchema implements T0_2 {

    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final Field[] fields;
    private final int[] numbers;

    /**
     * Unlike protobuf, which takes field numbers from the message info, this stub finds them by
     * name: fooBar_ loses its underscore, gets one before each capital and is upper-cased, giving
     * FOO_BAR_FIELD_NUMBER.
     */
    MessageSchema(Class<?> type, Object[] fieldNames) {
        fields = new Field[fieldNames.length];
        numbers = new int[fieldNames.length];
        try {
            for (int i = 0; i < fieldNames.length; i++) {
                String name = (String) fieldNames[i];
                fields[i] = type.getDeclaredField(name);
                fields[i].setAccessible(true);
                String constant = name.substring(0, name.length() - 1).replaceAll("([A-Z])", "_$1").toUpperCase();
                numbers[i] = type.getField(constant + "_FIELD_NUMBER").getInt(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private String get(Object message, int index) {
        try {
            return (String) fields[index].get(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Object message, int index, String value) {
        try {
            fields[index].set(message, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void f(Object message, B0.B_2 reader, f0 registry) throws IOException {
        k_2 input = reader.input;
        int tag;
        while ((tag = input.readTag()) != 0) {
            int index = indexOf(tag >>> 3);
            // A field of unknown number or another wire type is skipped and lost here, where
            // protobuf keeps it among the unknown fields.
            if (index >= 0 && (tag & 7) == WIRETYPE_LENGTH_DELIMITED) {
                set(message, index, input.readString());
            } else if (!input.skipField(tag)) {
                return;
            }
        }
    }

    private int indexOf(int number) {
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] == number) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void i(Object message) {
        ((GeneratedMessageLite) message).markImmutable();
    }

    /** proto3 merge: each field set in other (not empty) replaces the one in message. */
    void mergeFrom(Object message, Object other) {
        for (int i = 0; i < fields.length; i++) {
            String value = get(other, i);
            if (!value.isEmpty()) {
                set(message, i, value);
            }
        }
    }

    /** Writes each set field as tag, length and UTF-8 bytes, in field order. */
    void writeTo(Object message, OutputStream output) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < fields.length; i++) {
            String value = get(message, i);
            if (!value.isEmpty()) {
                byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
                writeVarint(bytes, numbers[i] << 3 | WIRETYPE_LENGTH_DELIMITED);
                writeVarint(bytes, utf8.length);
                bytes.write(utf8);
            }
        }
        bytes.writeTo(output);
        output.flush();
    }

    private static void writeVarint(ByteArrayOutputStream output, int value) {
        while ((value & ~0x7F) != 0) {
            output.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write(value);
    }
}
