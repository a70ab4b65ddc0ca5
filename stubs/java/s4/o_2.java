package s4;

/**
 * Stands for kotlin-reflect's shaded protobuf GeneratedMessageLite: b() getSerializedSize,
 * c() isInitialized, d() newBuilderForType, e() toBuilder, f() writeTo.
 */
public abstract class o_2 implements b_2 {

    public abstract int b();

    public abstract boolean c();

    public abstract j d();

    public abstract j e();

    public abstract void f(Z2.n_2 output);
}
