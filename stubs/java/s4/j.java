package s4;

/**
 * Stands for the shaded protobuf GeneratedMessageLite.Builder: j_2 its unknown fields, d() build,
 * e() mergeFrom(CodedInputStream, ExtensionRegistryLite), f() mergeFrom(message).
 */
public abstract class j implements Cloneable {

    public e_2 j_2 = e_2.j;

    @Override
    public abstract Object clone();

    public abstract b_2 d();

    public abstract j e(f_2 input, h_2 extensionRegistry) throws r_2;

    public abstract j f(o_2 message);
}
