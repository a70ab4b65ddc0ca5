/*
 * Builds one of two message types, picked once by kind: every switch sends kind 0 to PairMessage
 * and any other value to OtherPairMessage. Each builder must only receive messages of its own
 * kind, since f casts its input and a mismatch throws ClassCastException. Building copies both
 * values and the presence bits, and merging copies only the fields whose presence bit is set in
 * the source, with later merges overriding earlier ones.
 */
package app.proto;

import s4.o_2;
import s4.r_2;
import s4.v_2;

/**
 * Builder for {@link PairMessage} (kind 0) and {@link OtherPairMessage} (kind 1).
 */
public final class MessageBuilder extends
    s4.j
    implements v_2 {
  // Presence bits of the two fields
  public int bitField0;
  /**
   * Values are kept even when their presence bit is clear; the bit alone decides whether a field
   * counts as set.
   */
  public int firstValue;
  public int secondValue;
  // 0 builds a PairMessage, any other value an OtherPairMessage
  public final int kind;

  public MessageBuilder(int kind) {
    super();
    this.kind = kind;
  }

  @Override
  public final Object clone() {
    switch (kind) {
      case 0: {
        MessageBuilder builder = new MessageBuilder(0);
        // A clone is made by building a partial message and merging it into a new builder; any
        // kind other than 0 clones as kind 1.
        builder.mergePair(buildPairPartial());
        return builder;
      }
      default: {
        MessageBuilder builder = new MessageBuilder(1);
        builder.mergeOtherPair(buildOtherPairPartial());
        return builder;
      }
    }
  }

  @Override
  public final s4.b_2 d() {
    switch (kind) {
      case 0: {
        PairMessage result = buildPairPartial();
        if (!result.c()) {
          throw new H5.a_2();
        }
        return result;
      }
      default: {
        OtherPairMessage result = buildOtherPairPartial();
        if (!result.c()) {
          throw new H5.a_2();
        }
        return result;
      }
    }
  }

  @Override
  public final s4.j e(
      s4.f_2 input,
      s4.h_2 extensionRegistry)
      throws r_2 {
    switch (kind) {
      case 0: {
        PairMessage parsedMessage = null;
        // When parsing fails, the exception carries the partly parsed message and the finally
        // block merges it before the exception goes on, so fields read before the error stay in
        // this builder.
        try {
          parsedMessage = new PairMessage(input);
        } catch (r_2 e) {
          parsedMessage = (PairMessage) e.j;
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergePair(parsedMessage);
          }
        }
        return this;
      }
      default: {
        OtherPairMessage parsedMessage = null;
        try {
          parsedMessage = new OtherPairMessage(input);
        } catch (r_2 e) {
          parsedMessage = (OtherPairMessage) e.j;
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeOtherPair(parsedMessage);
          }
        }
        return this;
      }
    }
  }

  @Override
  public final s4.j f(o_2 other) {
    switch (kind) {
      case 0:
        mergePair((PairMessage) other);
        return this;
      default:
        mergeOtherPair((OtherPairMessage) other);
        return this;
    }
  }

  public PairMessage buildPairPartial() {
    PairMessage result = new PairMessage(this);
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    // Presence bits are copied one by one, while values are copied whatever the bits say. Example:
    // bitField0 2 and firstValue 0 give a message with bitField0 2 and first 0, which counts as
    // unset.
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.first = firstValue;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.second = secondValue;
    result.bitField0 = to_bitField0_;
    return result;
  }

  public OtherPairMessage buildOtherPairPartial() {
    OtherPairMessage result = new OtherPairMessage(this);
    int from_bitField0_ = bitField0;
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
      to_bitField0_ |= 0x00000001;
    }
    result.first = firstValue;
    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
      to_bitField0_ |= 0x00000002;
    }
    result.second = secondValue;
    result.bitField0 = to_bitField0_;
    return result;
  }

  public void mergePair(PairMessage other) {
    // Merging a default instance is skipped by an identity check.
    if (other == PairMessage.DEFAULT_INSTANCE) return;
    int otherBits = other.bitField0;
    // Example: other has bits 1 and first 7, so firstValue becomes 7, bit 1 is set, and
    // secondValue and bit 2 stay as they were.
    if ((otherBits & 1) == 1) {
      int value = other.first;
      bitField0 |= 1;
      firstValue = value;
    }
    if ((otherBits & 2) == 2) {
      int value = other.second;
      bitField0 |= 2;
      secondValue = value;
    }
    j_2 = j_2.i(other.unknownFields);
  }

  public void mergeOtherPair(OtherPairMessage other) {
    if (other == OtherPairMessage.DEFAULT_INSTANCE) return;
    int otherBits = other.bitField0;
    if ((otherBits & 1) == 1) {
      int value = other.first;
      bitField0 |= 1;
      firstValue = value;
    }
    if ((otherBits & 2) == 2) {
      int value = other.second;
      bitField0 |= 2;
      secondValue = value;
    }
    j_2 = j_2.i(other.unknownFields);
  }
}
