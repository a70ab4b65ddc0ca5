package Z2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stands for the shaded protobuf CodedOutputStream: b() computeInt32Size, j() newInstance,
 * m() writeInt32, r() writeRawBytes, i() flush. Writes are buffered until i().
 */
public final class n_2 {

    private final OutputStream output;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    private n_2(OutputStream output) {
        this.output = output;
    }

    public static n_2 j(OutputStream output, int bufferSize) {
        return new n_2(output);
    }

    /** A negative value is written as ten bytes, as a sign-extended 64-bit varint. */
    public static int b(int field, int value) {
        return varintSize(field << 3) + (value >= 0 ? varintSize(value) : 10);
    }

    private static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            buffer.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        buffer.write((int) value);
    }

    public void m(int field, int value) {
        writeVarint(field << 3);
        writeVarint(value);
    }

    public void r(s4.e_2 bytes) {
        buffer.write(bytes.toByteArray(), 0, bytes.size());
    }

    public void i() throws IOException {
        buffer.writeTo(output);
        buffer.reset();
        output.flush();
    }
}
