package s4;

import java.io.IOException;

/** Stands for the shaded protobuf CodedInputStream: n() readTag, k() readInt32, q() skipField. */
public abstract class f_2 {

    public abstract int n() throws IOException;

    public abstract int k() throws IOException;

    public abstract boolean q(int tag, Z2.n_2 output) throws IOException;
}
