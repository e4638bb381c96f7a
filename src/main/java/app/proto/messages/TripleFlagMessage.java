/*
 * Holds three booleans on fields 1 to 3, with third defaulting to true. All three are always
 * written, so computeSerializedSize returns a fixed 6 bytes whatever the values are. mergeFrom
 * reads the fields in any order and skips others.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class TripleFlagMessage extends NanoMessage {
    public static final Parcelable.Creator<TripleFlagMessage> CREATOR = new MessageCreator<>(TripleFlagMessage.class);
    public boolean first = false;
    public boolean second = false;
    /**
     * Starts true, unlike the other two flags. Since writeTo always emits it, a fresh instance
     * encodes third as true.
     */
    public boolean third = true;

    public TripleFlagMessage() {
        // -1 means the cached size has not been computed.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Each boolean takes 2 bytes (tag byte plus value byte) and all three are counted, giving
        // 6.
        return CodedOutputByteBufferNano.computeBoolSize(3, false) + (CodedOutputByteBufferNano.computeBoolSize(2, false) + (0 + CodedOutputByteBufferNano.computeBoolSize(1, false)));
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            if (tag == 0) {
                return this;
            }
            // 8, 16 and 24 are the varint tags for fields 1, 2 and 3 (field << 3 | 0).
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 24) {
                        if (!codedInputByteBufferNano.skipField(tag)) {
                            return this;
                        }
                    } else {
                        third = codedInputByteBufferNano.readBool();
                    }
                } else {
                    second = codedInputByteBufferNano.readBool();
                }
            } else {
                first = codedInputByteBufferNano.readBool();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Written unconditionally to match the fixed 6-byte size.
        codedOutputByteBufferNano.writeBool(1, first);
        codedOutputByteBufferNano.writeBool(2, second);
        codedOutputByteBufferNano.writeBool(3, third);
    }
}
