package m4;

/** Stands for the merged PARSERs of kotlin-reflect's shaded protobuf messages; kind names the message. */
public final class a_2 {

    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
