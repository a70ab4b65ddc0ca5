/*
 * Message with two int fields, each with a presence bit. It builds from a MessageBuilder of kind
 * 0, parses itself from input, and writes only fields whose bit is set, keeping unknown fields.
 * Serialized size and initialization are cached after the first computation.
 */
package app.proto;

import Z2.n_2;

import java.io.IOException;

import s4.o_2;
import s4.r_2;

/**
 * Message with two optional integer fields, numbered 1 and 2.
 */
public final class PairMessage extends
    o_2 {
  public static final m4.a_2 PARSER = new m4.a_2(24);
  public static final PairMessage DEFAULT_INSTANCE = new PairMessage();
  /**
   * -1 means not yet checked; 1 and 0 are cached answers.
   */
  public byte memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet.
   */
  public int memoizedSize = -1;
  public final s4.e_2 unknownFields;
  public int first;
  public int second;
  // Presence bits of the two fields
  public int bitField0;

  static {
    // Both values of the default instance are 0 and no presence bit is set.
    DEFAULT_INSTANCE.first = 0;
    DEFAULT_INSTANCE.second = 0;
  }

  public PairMessage() {
    unknownFields = s4.e_2.j;
  }

  @Override
  public final int b() {
    // The cached size is never cleared, so fields must not change after the first call.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 1) == 1)) {
      size += n_2
        .b(1, first);
    }
    if (((bitField0 & 2) == 2)) {
      size += n_2
        .b(2, second);
    }
    size += unknownFields.size();
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean c() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final s4.j d() {
    return new MessageBuilder(0);
  }

  @Override
  public final s4.j e() {
    // Gives a kind 0 builder holding this message's set fields.
    MessageBuilder builder = new MessageBuilder(0);
    builder.mergePair(this);
    return builder;
  }

  @Override
  public final void f(n_2 output) {
    // The size is computed and cached before writing.
    b();
    if (((bitField0 & 1) == 1)) {
      output.m(1, first);
    }
    if (((bitField0 & 2) == 2)) {
      output.m(2, second);
    }
    output.r(unknownFields);
  }

  public PairMessage(s4.f_2 input) throws r_2 {
    boolean done = false;
    first = 0;
    second = 0;
    s4.d_2 unknownFieldsOutput = new s4.d_2();
    n_2 unknownFieldsCodedOutput = n_2.j(unknownFieldsOutput, 1);
    try {
      while (!done) {
        int tag = input.n();
        // Tag 0 ends the input.
        if (tag == 0) {
          done = true;
        } else if (tag == 8) {
          bitField0 |= 1;
          first = input.k();
        } else if (tag == 16) {
          bitField0 |= 2;
          second = input.k();
        } else if (!input.q(tag, unknownFieldsCodedOutput)) {
          done = true;
        }
      }
    } catch (r_2 e) {
      // The partial message is attached to the exception for the builder to merge.
      e.j = this;
      throw e;
    } catch (IOException e) {
      r_2 exception = new r_2(e.getMessage());
      exception.j = this;
      throw exception;
    } finally {
      // unknownFields is set even when parsing fails; an error while flushing is dropped.
      try {
        unknownFieldsCodedOutput.i();
      } catch (IOException e) {
      } finally {
        unknownFields = unknownFieldsOutput.g();
      }
    }
  }

  public PairMessage(MessageBuilder builder) {
    // Values and bits are set afterwards by buildPairPartial.
    unknownFields = builder.j_2;
  }
}
