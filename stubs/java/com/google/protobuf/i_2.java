package com.google.protobuf;

/** Stands for CodedInputStream.ArrayDecoder: reads a byte array; e = pushLimit. */
public final class i_2 extends k_2 {

    private final byte[] buffer;
    private int position;
    private int limit;

    /**
     * Ignores immutable, which the real decoder keeps to let byte strings alias the buffer.
     */
    public i_2(byte[] buffer, int offset, int length, boolean immutable) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public int e(int byteLimit) throws x0_2 {
        if (byteLimit < 0) {
            throw new x0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int newLimit = position + byteLimit;
        if (newLimit > limit) {
            throw new x0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
        }
        int oldLimit = limit;
        limit = newLimit;
        return oldLimit;
    }

    @Override
    int read() {
        return position < limit ? buffer[position++] & 0xFF : -1;
    }
}
