/*
 * Encodes two booleans on fields 1 and 2. primary is always written, even when false, while
 * secondary appears only when true. computeSerializedSize mirrors this, so the result is 2 bytes
 * for an instance with secondary false and 4 bytes with it true, whatever primary holds.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class ReplyFlagMessage extends NanoMessage {
    public static final Parcelable.Creator<ReplyFlagMessage> CREATOR = new MessageCreator<>(ReplyFlagMessage.class);
    public boolean primary = false;
    public boolean secondary = false;

    public ReplyFlagMessage() {
        // -1 leaves the serialized size uncomputed until first asked for.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Counted unconditionally because writeTo always writes field 1. The value argument does
        // not affect the 2-byte size.
        int primarySize = 0 + CodedOutputByteBufferNano.computeBoolSize(1, false);
        return secondary ? primarySize + CodedOutputByteBufferNano.computeBoolSize(2, false) : primarySize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            if (tag == 0) {
                return this;
            }
            // 8 and 16 are the varint tags for fields 1 and 2. Other fields are skipped until
            // skipField returns false.
            if (tag != 8) {
                if (tag != 16) {
                    if (!codedInputByteBufferNano.skipField(tag)) {
                        return this;
                    }
                } else {
                    secondary = codedInputByteBufferNano.readBool();
                }
            } else {
                primary = codedInputByteBufferNano.readBool();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Unlike secondary, primary is written whatever its value. Changing this without
        // computeSerializedSize breaks the size match.
        codedOutputByteBufferNano.writeBool(1, primary);
        if (secondary) {
            codedOutputByteBufferNano.writeBool(2, secondary);
        }
    }
}
