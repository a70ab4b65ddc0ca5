/*
 * Unlike protobuf's ByteString, equality here is by identity, not contents.
 */
package s4;

import java.util.Arrays;

/** Stands for the shaded protobuf ByteString: j EMPTY, i() concat. */
public final class e_2 {

    public static final e_2 j = new e_2(new byte[0]);

    final byte[] bytes;

    e_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }

    public e_2 i(e_2 other) {
        if (other.size() == 0) {
            return this;
        }
        byte[] joined = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
        return new e_2(joined);
    }
}
