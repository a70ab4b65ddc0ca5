package H5;

/**
 * Stands for two library exceptions under one short name: kotlin.NoWhenBranchMatchedException,
 * built with a merged-class tag (a_2(int)), and the shaded protobuf
 * UninitializedMessageException (a_2()).
 */
public class a_2 extends RuntimeException {

    public a_2() {
        super("Message was missing required fields.");
    }

    public a_2(int kind) {
        super();
    }
}
