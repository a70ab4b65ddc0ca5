package s4;

import java.io.ByteArrayOutputStream;

/** Stands for the shaded protobuf ByteString.Output: g() toByteString. */
public final class d_2 extends ByteArrayOutputStream {

    public e_2 g() {
        return new e_2(toByteArray());
    }
}
