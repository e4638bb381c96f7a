package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * One flag at field 1. It is written only when true, so false and a missing field read the same.
 */
public final class VisibleMessage extends NanoMessage {
    public static final Parcelable.Creator<VisibleMessage> CREATOR = new MessageCreator<>(VisibleMessage.class);
    public boolean enabled = false;

    public VisibleMessage() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        if (enabled) {
            return 0 + CodedOutputByteBufferNano.computeBoolSize(1, false);
        }
        return 0;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (!codedInputByteBufferNano.skipField(tag)) {
                    return this;
                }
            } else {
                // Tag 8 is field 1 as a varint. If the field repeats, the last value wins.
                enabled = codedInputByteBufferNano.readBool();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (enabled) {
            codedOutputByteBufferNano.writeBool(1, enabled);
        }
    }
}
