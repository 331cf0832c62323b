/*
 * Holds two optional int32 fields: start as field 1 and end as field 2, each marked present by a
 * bit of bitField. Unrecognised bytes are kept as they are in unknownFields. An instance comes
 * from parsing a CodedInputStream, from a kind-0 PairBuilder through the Builder constructor, or
 * as the shared DEFAULT_INSTANCE with nothing set. getSerializedSize computes and caches the wire
 * size. writeTo emits the set fields in field-number order and then the unknown bytes, so a parsed
 * message writes its unknown data back out.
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

public final class PairMessage extends GeneratedMessageLite {
    public static final PairMessage DEFAULT_INSTANCE;
    public static final MessageParser PARSER = new MessageParser(24);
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
     * -1 means not yet computed. Once cached, the size is not recomputed if start, end or bitField
     * are assigned later.
     */
    public int memoizedSize;
    public int start;
    public final ByteString unknownFields;

    static {
        // DEFAULT_INSTANCE keeps bitField 0, so it serializes to no bytes, and the merge code
        // skips it by identity.
        PairMessage pairMessage = new PairMessage();
        DEFAULT_INSTANCE = pairMessage;
        pairMessage.start = 0;
        pairMessage.end = 0;
    }

    public PairMessage() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        // Example: with only start=150 set, the size is 1 tag byte plus 2 varint bytes, which is
        // 3, plus any unknown bytes. A negative int32 always takes 10 varint bytes.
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
        return new PairBuilder(0);
    }

    @Override
    public final Builder toBuilder() {
        PairBuilder pairBuilder = new PairBuilder(0);
        pairBuilder.mergeFromFirst(this);
        return pairBuilder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Fills the size cache before writing. The returned value is not used here.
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
        // No field is inspected: the first call records 1 and returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Reads tags until tag 0, the end of input, or until skipField reports an end. Tag 8 is field
     * 1 as a varint and tag 16 is field 2 as a varint. Any other tag is copied through codedOutput
     * into unknownFields. If a field appears twice, the later value wins.
     */
    public PairMessage(CodedInputStream input) throws InvalidProtocolBufferException {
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
                    // Attaches this partly parsed message so a caller such as
                    // PairBuilder.mergeFrom can recover what was read. A plain IOException below
                    // is wrapped and tagged the same way.
                    e.unfinishedMessage = this;
                    throw e;
                } catch (IOException e2) {
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e2.getMessage());
                    exception.unfinishedMessage = this;
                    throw exception;
                }
            } catch (Throwable th) {
                // On failure the unknown bytes gathered so far are still stored before the
                // rethrow. Flush failures are ignored in both places.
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
        } catch (IOException unused) {
        } finally {
            this.unknownFields = output.toByteString();
        }
    }

    /**
     * Only the unknown bytes come from the builder. PairBuilder.buildPartial assigns the field
     * values and bits right after.
     */
    public PairMessage(Builder builder) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = builder.unknownFields;
    }
}
