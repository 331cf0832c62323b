/*
 * One builder class serves two message types of the same shape: an int start and an int end, each
 * with a presence bit. A kind of 0 produces a PairMessage, and any other kind produces a
 * RangeMessage. Every overridden method switches on kind to pick the typed path, so a builder must
 * only be given messages of its own kind; mergeFrom(GeneratedMessageLite) casts and fails
 * otherwise. Fields build up through mergeFromFirst or mergeFromSecond, and buildPartial or
 * buildPartialSecond copy them with their bits into a new message.
 */
package app.proto;

import protobuferrors.UninitializedMessageException;

import protobuf.Builder;
import protobuf.CodedInputStream;
import protobuf.ExtensionRegistryLite;
import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLite;
import protobuf.MessageLiteOrBuilder;

public final class PairBuilder extends Builder implements MessageLiteOrBuilder {
  /**
   * Bit 1 marks start as set and bit 2 marks end as set. No method here ever clears a bit.
   */
  public int bitField0;
  public int end;
  public int start;
  // 0 builds a PairMessage, any other value a RangeMessage.
  public final int kind;

  public PairBuilder(int kind) {
    this.kind = kind;
  }

  @Override
  public Object clone() {
    // The copy is made by building a snapshot and merging it into a new builder of the same
    // family. Any non-zero kind comes out as 1.
    switch (kind) {
      case 0:
        {
          PairBuilder pairBuilder = new PairBuilder(0);
          pairBuilder.mergeFromFirst(buildPartial());
          return pairBuilder;
        }
      default:
        {
          PairBuilder pairBuilder = new PairBuilder(1);
          pairBuilder.mergeFromSecond(buildPartialSecond());
          return pairBuilder;
        }
    }
  }

  @Override
  public MessageLite build() {
    // Both branches throw UninitializedMessageException when the built message reports itself
    // uninitialized.
    switch (kind) {
      case 0:
        {
          PairMessage result = buildPartial();
          if (result.isInitialized()) {
            return result;
          }
          throw new UninitializedMessageException();
        }
      default:
        {
          RangeMessage result = buildPartialSecond();
          if (result.isInitialized()) {
            return result;
          }
          throw new UninitializedMessageException();
        }
    }
  }

  /**
   * Unset fields are copied too, holding the builder's current value, which is 0 until the field
   * is first set. getSerializedSize and writeTo emit a field only when its bit is set, and bits
   * above 2 are dropped.
   */
  public PairMessage buildPartial() {
    PairMessage pairMessage = new PairMessage(this);
    int i = this.bitField0;
    int i2 = 0;
    if ((i & 1) == 1) {
      i2 = 1;
    }
    pairMessage.start = this.start;
    if ((i & 2) == 2) {
      i2 |= 2;
    }
    pairMessage.end = this.end;
    pairMessage.bitField = i2;
    return pairMessage;
  }

  /**
   * The same copy as buildPartial, into a RangeMessage.
   */
  public RangeMessage buildPartialSecond() {
    RangeMessage rangeMessage = new RangeMessage(this);
    int i = this.bitField0;
    int i2 = 0;
    if ((i & 1) == 1) {
      i2 = 1;
    }
    rangeMessage.start = this.start;
    if ((i & 2) == 2) {
      i2 |= 2;
    }
    rangeMessage.end = this.end;
    rangeMessage.bitField = i2;
    return rangeMessage;
  }

  @Override
  public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    switch (kind) {
      case 0:
        {
          PairMessage pairMessage = null;
          try {
            try {
              PairMessage pairMessage2 = new PairMessage(input);
              mergeFromFirst(pairMessage2);
              return this;
            } catch (InvalidProtocolBufferException e) {
              pairMessage = (PairMessage) e.unfinishedMessage;
              throw e;
            }
          } catch (Throwable th) {
            if (pairMessage != null) {
              mergeFromFirst(pairMessage);
            }
            throw th;
          }
        }
      default:
        {
          RangeMessage rangeMessage = null;
          try {
            try {
              RangeMessage rangeMessage2 = new RangeMessage(input);
              mergeFromSecond(rangeMessage2);
              return this;
            } catch (InvalidProtocolBufferException e) {
              rangeMessage = (RangeMessage) e.unfinishedMessage;
              throw e;
            }
          } catch (Throwable th) {
            if (rangeMessage != null) {
              mergeFromSecond(rangeMessage);
            }
            throw th;
          }
        }
    }
  }

  @Override
  public Builder mergeFrom(GeneratedMessageLite other) {
    switch (kind) {
      case 0:
        mergeFromFirst((PairMessage) other);
        return this;
      default:
        mergeFromSecond((RangeMessage) other);
        return this;
    }
  }

  /**
   * A field set in the incoming pair overwrites the builder's value, and an unset field leaves it
   * alone. Example: a builder with start=1 and end=2, merged with a pair that sets only start=5,
   * ends with start=5, end=2 and both bits set.
   */
  public void mergeFromFirst(PairMessage pairMessage) {
    if (pairMessage == PairMessage.DEFAULT_INSTANCE) {
      return;
    }
    if ((pairMessage.bitField & 1) == 1) {
      int i = pairMessage.start;
      this.bitField0 |= 1;
      this.start = i;
    }
    if ((pairMessage.bitField & 2) == 2) {
      int i2 = pairMessage.end;
      this.bitField0 |= 2;
      this.end = i2;
    }
    unknownFields = unknownFields.concat(pairMessage.unknownFields);
  }

  /**
   * The same rules as mergeFromFirst, applied to a RangeMessage.
   */
  public void mergeFromSecond(RangeMessage rangeMessage) {
    if (rangeMessage == RangeMessage.DEFAULT_INSTANCE) {
      return;
    }
    if ((rangeMessage.bitField & 1) == 1) {
      int i = rangeMessage.start;
      this.bitField0 |= 1;
      this.start = i;
    }
    if ((rangeMessage.bitField & 2) == 2) {
      int i2 = rangeMessage.end;
      this.bitField0 |= 2;
      this.end = i2;
    }
    unknownFields = unknownFields.concat(rangeMessage.unknownFields);
  }
}
