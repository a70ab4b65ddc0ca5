/*
 * Builds a RecordMessage of one PairMessage field and four OtherPairMessage fields, each with its
 * own presence bit. Builders should come from create, so every field starts as its type's default
 * instance, which mergeFrom compares against. Parsing, merging and cloning all go through
 * mergeFrom, where a field set on both sides is merged field by field through a MessageBuilder
 * rather than replaced. Building copies the presence bits and shares the sub-message objects with
 * the builder.
 */
package app.proto;

import s4.o_2;
import s4.r_2;
import s4.v_2;

/**
 * Builder for {@link RecordMessage}: one {@link PairMessage} and four {@link OtherPairMessage}
 * fields, each with a presence bit.
 */
public final class RecordBuilder extends
    s4.j
    implements v_2 {
  // Presence bits of the five fields
  public int bitField0;
  /**
   * Sub-message fields are never null after create; a plain constructor leaves them null.
   */
  public PairMessage first_;
  public OtherPairMessage second_;
  public OtherPairMessage third_;
  public OtherPairMessage fourth_;
  public OtherPairMessage fifth_;

  public static RecordBuilder create() {
    RecordBuilder builder = new RecordBuilder();
    builder.first_ = PairMessage.DEFAULT_INSTANCE;
    OtherPairMessage defaultInstance = OtherPairMessage.DEFAULT_INSTANCE;
    builder.second_ = defaultInstance;
    builder.third_ = defaultInstance;
    builder.fourth_ = defaultInstance;
    builder.fifth_ = defaultInstance;
    return builder;
  }

  @Override
  public final Object clone() {
    // Cloning builds a partial message and merges it into a fresh builder, so the sub-message
    // objects are shared, not copied.
    RecordBuilder builder = create();
    builder.mergeFrom(buildPartial());
    return builder;
  }

  @Override
  public final s4.b_2 d() {
    RecordMessage result = buildPartial();
    if (!result.c()) {
      throw new H5.a_2();
    }
    return result;
  }

  @Override
  public final s4.j e(
      s4.f_2 input,
      s4.h_2 extensionRegistry)
      throws r_2 {
    RecordMessage parsedMessage = null;
    try {
      // On a parse error the exception carries the partial record, which the finally block merges
      // before the exception goes on.
      parsedMessage = new RecordMessage(input, extensionRegistry);
    } catch (r_2 e) {
      parsedMessage = (RecordMessage) e.j;
      throw e;
    } finally {
      if (parsedMessage != null) {
        mergeFrom(parsedMessage);
      }
    }
    return this;
  }

  @Override
  public final s4.j f(o_2 other) {
    // The cast fails for any message that is not a RecordMessage.
    mergeFrom((RecordMessage) other);
    return this;
  }

  /**
   * Sub-messages are copied by reference whether or not their bit is set; the bits decide which
   * ones count.
   */
  public final RecordMessage buildPartial() {
    RecordMessage result = new RecordMessage(this);
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.first = first_;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.second = second_;
    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
      to_bitField0_ |= 0x00000004;
    }
    result.third = third_;
    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
      to_bitField0_ |= 0x00000008;
    }
    result.fourth = fourth_;
    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
      to_bitField0_ |= 0x00000010;
    }
    result.fifth = fifth_;
    result.bitField0 = to_bitField0_;
    return result;
  }

  /**
   * For each field set in other: if this builder already has it set and non-default, the two are
   * merged so other's set fields override; otherwise other's object is taken as it is. Example:
   * current first_ has first 1 set and other's has second 5 set, so the result has first 1 and
   * second 5.
   */
  public final void mergeFrom(RecordMessage other) {
    if (other == RecordMessage.DEFAULT_INSTANCE) return;
    if ((other.bitField0 & 0x00000001) == 0x00000001) {
      PairMessage value = other.first;
      PairMessage current;
      if ((bitField0 & 0x00000001) == 0x00000001
          && (current = first_) != PairMessage.DEFAULT_INSTANCE) {
        // A kind 0 MessageBuilder is used because this field is a PairMessage; the other fields
        // use OtherPairMessage.newBuilder.
        MessageBuilder builder = new MessageBuilder(0);
        builder.mergePair(current);
        builder.mergePair(value);
        first_ = builder.buildPairPartial();
      } else {
        first_ = value;
      }
      // The bit is set whenever other had it, even if the value taken is a default instance.
      bitField0 |= 0x00000001;
    }
    if ((other.bitField0 & 0x00000002) == 0x00000002) {
      OtherPairMessage value = other.second;
      OtherPairMessage current;
      if ((bitField0 & 0x00000002) == 0x00000002
          && (current = second_) != OtherPairMessage.DEFAULT_INSTANCE) {
        // The current value is copied into a new builder first, so the object held in second_ is
        // not changed.
        MessageBuilder builder = OtherPairMessage.newBuilder(current);
        builder.mergeOtherPair(value);
        second_ = builder.buildOtherPairPartial();
      } else {
        second_ = value;
      }
      bitField0 |= 0x00000002;
    }
    if ((other.bitField0 & 0x00000004) == 0x00000004) {
      OtherPairMessage value = other.third;
      OtherPairMessage current;
      if ((bitField0 & 0x00000004) == 0x00000004
          && (current = third_) != OtherPairMessage.DEFAULT_INSTANCE) {
        MessageBuilder builder = OtherPairMessage.newBuilder(current);
        builder.mergeOtherPair(value);
        third_ = builder.buildOtherPairPartial();
      } else {
        third_ = value;
      }
      bitField0 |= 0x00000004;
    }
    if ((other.bitField0 & 0x00000008) == 0x00000008) {
      OtherPairMessage value = other.fourth;
      OtherPairMessage current;
      if ((bitField0 & 0x00000008) == 0x00000008
          && (current = fourth_) != OtherPairMessage.DEFAULT_INSTANCE) {
        MessageBuilder builder = OtherPairMessage.newBuilder(current);
        builder.mergeOtherPair(value);
        fourth_ = builder.buildOtherPairPartial();
      } else {
        fourth_ = value;
      }
      bitField0 |= 0x00000008;
    }
    if ((other.bitField0 & 0x00000010) == 0x00000010) {
      OtherPairMessage value = other.fifth;
      OtherPairMessage current;
      if ((bitField0 & 0x00000010) == 0x00000010
          && (current = fifth_) != OtherPairMessage.DEFAULT_INSTANCE) {
        MessageBuilder builder = OtherPairMessage.newBuilder(current);
        builder.mergeOtherPair(value);
        fifth_ = builder.buildOtherPairPartial();
      } else {
        fifth_ = value;
      }
      bitField0 |= 0x00000010;
    }
    // Unknown fields from other are combined with this builder's own after all five fields.
    j_2 = j_2.i(other.unknownFields);
  }
}
