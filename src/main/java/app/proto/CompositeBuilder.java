/*
 * Assembles a CompositeMessage from five optional parts. The first part is a PairMessage and the
 * other four are RangeMessages, and one bit of bitField tracks each part. Parts arrive through
 * mergeFrom, either from another CompositeMessage or by parsing a CodedInputStream into a new
 * message and merging that. When an incoming part meets a part already held, a PairBuilder
 * combines their fields instead of replacing one with the other. buildPartial copies the parts and
 * their set bits into a new CompositeMessage, and build also rejects a result that reports itself
 * uninitialized. Use newInstance rather than the constructor so that no part field starts as null.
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

public final class CompositeBuilder extends Builder implements MessageLiteOrBuilder {
  /**
   * Presence mask for the parts: 1 is firstPart, 2 secondPart, 4 thirdPart, 8 fourthPart and 16
   * fifthPart. An incoming part is merged with the held one only when that part's bit is already
   * set here; otherwise the incoming part replaces it.
   */
  public int bitField;
  public RangeMessage fifthPart;
  public RangeMessage fourthPart;
  public PairMessage firstPart;

  public RangeMessage secondPart;
  public RangeMessage thirdPart;

  /**
   * Fills every part with its type's DEFAULT_INSTANCE and leaves bitField at 0, so reads never
   * meet null and merges can compare parts to the default by identity. The four range parts share
   * one default object, and merging never changes it because merges assign newly built messages.
   */
  public static CompositeBuilder newInstance() {
    CompositeBuilder builder = new CompositeBuilder();
    builder.firstPart = PairMessage.DEFAULT_INSTANCE;
    RangeMessage defaultRange = RangeMessage.DEFAULT_INSTANCE;
    builder.secondPart = defaultRange;
    builder.thirdPart = defaultRange;
    builder.fourthPart = defaultRange;
    builder.fifthPart = defaultRange;
    return builder;
  }

  @Override
  public MessageLite build() {
    CompositeMessage result = buildPartial();
    // A message that reports itself uninitialized is discarded and UninitializedMessageException
    // is thrown.
    if (result.isInitialized()) {
      return result;
    }
    throw new UninitializedMessageException();
  }

  @Override
  public Builder mergeFrom(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Set only when parsing fails with InvalidProtocolBufferException, from the unfinished message
    // the parser attached to it.
    CompositeMessage partialMessage = null;
    try {
      try {
        CompositeMessage newMessage = new CompositeMessage(inputStream, extensionRegistry);
        mergeFrom(newMessage);
        return this;
      } catch (InvalidProtocolBufferException e) {
        partialMessage = (CompositeMessage) e.unfinishedMessage;
        throw e;
      }
    } catch (Throwable th) {
      if (partialMessage != null) {
        mergeFrom(partialMessage);
      }
      throw th;
    }
  }

  @Override
  public Object clone() {
    // The copy builds a snapshot and merges it into an empty builder, so the new builder holds the
    // same part objects until either builder merges new data.
    CompositeBuilder newInstance = newInstance();
    newInstance.mergeFrom(buildPartial());
    return newInstance;
  }

  @Override
  public Builder mergeFrom(GeneratedMessageLite defaultInstanceForType) {
    // Any message that is not a CompositeMessage fails the cast with ClassCastException.
    mergeFrom((CompositeMessage) defaultInstanceForType);
    return this;
  }

  // Merges each set part of the incoming message into the part already held.
  public void mergeFrom(CompositeMessage value) {
    // The shared default is recognised by identity and skipped whole, including its unknown
    // fields.
    if (value == CompositeMessage.DEFAULT_INSTANCE) {
      return;
    }
    if ((value.bitField & 1) == 1) {
      PairMessage pairMessage = value.firstPart;
      // Example: this builder holds start=3, and the incoming pair sets only end=7. The
      // PairBuilder takes start=3 and then end=7, and it yields a pair with both fields and both
      // bits set. If bit 1 is clear here, or the held part is the default, the incoming pair is
      // taken as is.
      if ((bitField & 1) == 1) {
        PairMessage partialMessage = firstPart;
        if (partialMessage != PairMessage.DEFAULT_INSTANCE) {
          PairBuilder mergeFrom = new PairBuilder(0);
          mergeFrom.mergeFromFirst(partialMessage);
          mergeFrom.mergeFromFirst(pairMessage);
          pairMessage = mergeFrom.buildPartial();
        }
      }
      this.firstPart = pairMessage;
      bitField |= 1;
    }
    if ((value.bitField & 2) == 2) {
      RangeMessage rangeMessage = value.secondPart;
      if ((bitField & 2) == 2) {
        RangeMessage rangeMessage2 = secondPart;
        if (rangeMessage2 != RangeMessage.DEFAULT_INSTANCE) {
          // Range parts follow the same rule through a kind-1 builder seeded with the held range.
          // Fields set in the incoming range overwrite the matching fields, and all other fields
          // are kept.
          PairBuilder mergeFrom2 = RangeMessage.newBuilderFrom(rangeMessage2);
          mergeFrom2.mergeFromSecond(rangeMessage);
          RangeMessage partialMessage2 = mergeFrom2.buildPartialSecond();
          rangeMessage = partialMessage2;
        }
      }
      this.secondPart = rangeMessage;
      bitField |= 2;
    }
    // Same merge as secondPart, for bit 4.
    if ((value.bitField & 4) == 4) {
      RangeMessage rangeMessage3 = value.thirdPart;
      if ((bitField & 4) == 4) {
        RangeMessage rangeMessage4 = thirdPart;
        if (rangeMessage4 != RangeMessage.DEFAULT_INSTANCE) {
          PairBuilder mergeFrom3 = RangeMessage.newBuilderFrom(rangeMessage4);
          mergeFrom3.mergeFromSecond(rangeMessage3);
          RangeMessage partialMessage3 = mergeFrom3.buildPartialSecond();
          rangeMessage3 = partialMessage3;
        }
      }
      this.thirdPart = rangeMessage3;
      bitField |= 4;
    }
    // Same merge, for bit 8.
    if ((value.bitField & 8) == 8) {
      RangeMessage rangeMessage5 = value.fourthPart;
      if ((bitField & 8) == 8) {
        RangeMessage rangeMessage6 = fourthPart;
        if (rangeMessage6 != RangeMessage.DEFAULT_INSTANCE) {
          PairBuilder mergeFrom4 = RangeMessage.newBuilderFrom(rangeMessage6);
          mergeFrom4.mergeFromSecond(rangeMessage5);
          RangeMessage partialMessage4 = mergeFrom4.buildPartialSecond();
          rangeMessage5 = partialMessage4;
        }
      }
      this.fourthPart = rangeMessage5;
      bitField |= 8;
    }
    // Same merge, for bit 16.
    if ((value.bitField & 16) == 16) {
      RangeMessage rangeMessage7 = value.fifthPart;
      if ((bitField & 16) == 16) {
        RangeMessage rangeMessage8 = fifthPart;
        if (rangeMessage8 != RangeMessage.DEFAULT_INSTANCE) {
          PairBuilder mergeFrom5 = RangeMessage.newBuilderFrom(rangeMessage8);
          mergeFrom5.mergeFromSecond(rangeMessage7);
          RangeMessage partialMessage5 = mergeFrom5.buildPartialSecond();
          rangeMessage7 = partialMessage5;
        }
      }
      this.fifthPart = rangeMessage7;
      bitField |= 16;
    }
    // The incoming unknown bytes are appended after those already collected, in the order of the
    // merges.
    unknownFields = unknownFields.concat(value.unknownFields);
  }

  /**
   * All five part references are copied whatever their bits are, and the rebuilt mask alone says
   * which parts count as set. The mask is rebuilt bit by bit, so any bit above 16 is dropped; for
   * example, bitField 21 (0b10101) gives the message bits 1, 4 and 16.
   */
  public CompositeMessage buildPartial() {
    CompositeMessage compositeMessage = new CompositeMessage(this);
    int i = bitField;
    int i2 = 0;
    if ((i & 1) == 1) {
      i2 = 1;
    }
    compositeMessage.firstPart = firstPart;
    if ((i & 2) == 2) {
      i2 |= 2;
    }
    compositeMessage.secondPart = secondPart;
    if ((i & 4) == 4) {
      i2 |= 4;
    }
    compositeMessage.thirdPart = thirdPart;
    if ((i & 8) == 8) {
      i2 |= 8;
    }
    compositeMessage.fourthPart = fourthPart;
    if ((i & 16) == 16) {
      i2 |= 16;
    }
    compositeMessage.fifthPart = fifthPart;
    compositeMessage.bitField = i2;
    return compositeMessage;
  }
}
