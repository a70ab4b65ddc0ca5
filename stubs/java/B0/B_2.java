package B0;

import com.google.protobuf.k_2;

/** Stands for protobuf's CodedInputStreamReader: the reader a schema reads fields from; it wraps its input once. */
public final class B_2 {

    public final k_2 input;

    public B_2(k_2 input) {
        this.input = input;
        input.b = this;
    }
}
