package s4;

import java.io.IOException;

/** Stands for the shaded protobuf InvalidProtocolBufferException; j is the unfinished message. */
public class r_2 extends IOException {

    public Object j;

    public r_2(String message) {
        super(message);
    }
}
