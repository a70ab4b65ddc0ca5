package com.google.protobuf;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stands for protobuf's CodedInputStream: reads tags, strings and skips fields of the wire
 * format from the bytes its subclasses give. b = the reader wrapping it, once one is made.
 */
public abstract class k_2 {

    public B0.B_2 b;

    /** The next byte (0-255), or -1 at the end of the input. */
    abstract int read() throws IOException;

    private int readByte() throws IOException {
        int value = read();
        if (value < 0) {
            throw new x0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        return value;
    }

    private long readVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int value = readByte();
            result |= (long) (value & 0x7F) << shift;
            if ((value & 0x80) == 0) {
                return result;
            }
        }
        throw new x0_2("CodedInputStream encountered a malformed varint.");
    }

    /** The next tag, or 0 at the end of the input. */
    final int readTag() throws IOException {
        int first = read();
        if (first < 0) {
            return 0;
        }
        int tag = first & 0x7F;
        if ((first & 0x80) != 0) {
            tag |= (int) readVarint() << 7;
        }
        if (tag >>> 3 == 0) {
            throw new x0_2("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    private byte[] readBytes() throws IOException {
        long size = readVarint();
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new x0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        byte[] bytes = new byte[(int) size];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) readByte();
        }
        return bytes;
    }

    final String readString() throws IOException {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    /** Skips the field of this tag; false at an end-group tag. */
    final boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readVarint();
                return true;
            case 1:
                skip(8);
                return true;
            case 2:
                readBytes();
                return true;
            case 3:
                int inner;
                while ((inner = readTag()) != 0 && skipField(inner)) {
                }
                return true;
            case 4:
                return false;
            case 5:
                skip(4);
                return true;
            default:
                throw new x0_2("Protocol message tag had invalid wire type.");
        }
    }

    private void skip(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            readByte();
        }
    }
}
