/*
 * Protobuf nano message with an int32 in field 1 and a boolean in field 2, both written on each
 * writeTo call even at their defaults. mergeFrom overwrites each field per occurrence, so the last
 * value read wins.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class IntBoolPair extends NanoMessage {
    public static final Parcelable.Creator<IntBoolPair> CREATOR = new MessageCreator<>(IntBoolPair.class);
    /**
     * Defaults to -1, but it is still written. As a negative int32 it encodes as a ten-byte
     * varint, so the default costs 11 bytes.
     */
    public int count = -1;
    public boolean visible = false;

    public IntBoolPair() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // For example, count = -1 gives 1 + 10 = 11, plus 2 for field 2, total 13. count = 5 gives
        // 2 + 2 = 4.
        int size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.count);
        return size + CodedOutputByteBufferNano.computeBoolSize(2, false);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both varint.
            if (tag != 8) {
                if (tag != 16) {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                } else {
                    this.visible = input.readBool();
                }
            } else {
                this.count = input.readInt32();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.count);
        output.writeBool(2, this.visible);
    }
}
