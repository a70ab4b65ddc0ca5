package app.proto;

import s4.r_2;

/**
 * Stands for kotlin-reflect's JvmProtoBuf.JvmPropertySignature: a field signature and four method
 * signatures, each with a presence bit. Its wire form is kotlin-reflect's own work.
 */
public final class RecordMessage extends s4.o_2 {

    /**
     * The signature fields stay null here, where kotlin-reflect's default instance holds default
     * signatures.
     */
    public static final RecordMessage DEFAULT_INSTANCE = new RecordMessage(RecordBuilder.create());

    public PairMessage first;
    public OtherPairMessage second;
    public OtherPairMessage third;
    public OtherPairMessage fourth;
    public OtherPairMessage fifth;
    public int bitField0;
    public final s4.e_2 unknownFields;

    public RecordMessage(RecordBuilder builder) {
        unknownFields = builder.j_2;
    }

    /**
     * Parsing always throws here; kotlin-reflect reads the stream.
     */
    public RecordMessage(s4.f_2 input, s4.h_2 extensionRegistry) throws r_2 {
        throw new r_2("JvmPropertySignature is read by kotlin-reflect itself");
    }

    @Override
    public int b() {
        throw new UnsupportedOperationException("JvmPropertySignature is written by kotlin-reflect itself");
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public s4.j d() {
        return RecordBuilder.create();
    }

    @Override
    public s4.j e() {
        RecordBuilder builder = RecordBuilder.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public void f(Z2.n_2 output) {
        throw new UnsupportedOperationException("JvmPropertySignature is written by kotlin-reflect itself");
    }
}
