/*
 * Same wire shape as PairMessage but a separate type: an optional int32 start as field 1 and an
 * optional int32 end as field 2, with presence bits in bitField and unrecognised bytes kept in
 * unknownFields. A kind-1 PairBuilder builds and merges it. newBuilderFrom gives CompositeBuilder
 * a builder preloaded from an existing range, so two ranges can be combined field by field. The
 * size is cached on first use, and writeTo writes the set fields followed by the unknown bytes.
 */
package app.proto;

import protobufio.CodedOutputStream;

import java.io.IOException;

import protobuf.Builder;
import protobuf.ByteString;
import protobuf.ByteStringOutput;
import protobuf.CodedInputStream;
import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobufparsers.MessageParser;

public final class RangeMessage extends GeneratedMessageLite {
    public static final RangeMessage DEFAULT_INSTANCE;
    public static final MessageParser PARSER = new MessageParser(25);
    /**
     * Bit 1 means start is present, and bit 2 means end is present.
     */
    public int bitField;
    public int end;
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized.
     */
    public byte memoizedIsInitialized;
    /**
     * -1 means not yet computed. The cached value is not refreshed if fields change later.
     */
    public int memoizedSize;
    public int start;
    public final ByteString unknownFields;

    static {
        // The shared empty range. Merges skip it by identity, and it writes no field bytes.
        RangeMessage rangeMessage = new RangeMessage();
        DEFAULT_INSTANCE = rangeMessage;
        rangeMessage.start = 0;
        rangeMessage.end = 0;
    }

    public RangeMessage() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    /**
     * Copies only the set fields, plus the unknown bytes. Passing DEFAULT_INSTANCE returns an
     * empty builder.
     */
    public static PairBuilder newBuilderFrom(RangeMessage rangeMessage) {
        PairBuilder pairBuilder = new PairBuilder(1);
        pairBuilder.mergeFromSecond(rangeMessage);
        return pairBuilder;
    }

    @Override
    public final int getSerializedSize() {
        // Example: with only end=-1 set, the size is 1 tag byte plus 10 varint bytes, which is 11,
        // plus any unknown bytes.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if ((this.bitField & 1) == 1) {
            i2 = 0 + CodedOutputStream.computeInt32Size(1, this.start);
        }
        if ((this.bitField & 2) == 2) {
            i2 += CodedOutputStream.computeInt32Size(2, this.end);
        }
        int size = this.unknownFields.size() + i2;
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final Builder newBuilderForType() {
        return new PairBuilder(1);
    }

    @Override
    public final Builder toBuilder() {
        return newBuilderFrom(this);
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Fills the size cache first. The result itself is not used here.
        getSerializedSize();
        if ((this.bitField & 1) == 1) {
            output.writeInt32(1, this.start);
        }
        if ((this.bitField & 2) == 2) {
            output.writeInt32(2, this.end);
        }
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        // Nothing is checked: the first call records 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Tags 8 and 16 carry start and end as varints. Tag 0, or a tag for which skipField returns
     * false, stops the loop. Every other field is copied into unknownFields, and the last of any
     * repeated value wins.
     */
    public RangeMessage(CodedInputStream input) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.start = 0;
        this.end = 0;
        ByteStringOutput output = new ByteStringOutput();
        CodedOutputStream codedOutput = CodedOutputStream.newInstance(output, 1);
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        this.bitField |= 1;
                        this.start = input.readInt32();
                    } else if (tag == 16) {
                        this.bitField |= 2;
                        this.end = input.readInt32();
                    } else if (!input.skipField(tag, codedOutput)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partial message travels with the exception so that the builders can
                    // merge what was read.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e2.getMessage());
                    exception.unfinishedMessage = this;
                    throw exception;
                }
            } catch (Throwable th) {
                // Stores the unknown bytes collected before the error, so the unfinished message
                // is consistent up to that point.
                try {
                    codedOutput.flush();
                } catch (IOException unused) {
                } finally {
                    this.unknownFields = output.toByteString();
                }
                throw th;
            }
        }
        try {
            codedOutput.flush();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = output.toByteString();
        }
    }

    /**
     * Takes only the unknown bytes. buildPartialSecond then sets start, end and the bits.
     */
    public RangeMessage(Builder builder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }
}
