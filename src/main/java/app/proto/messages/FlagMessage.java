package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * enabled defaults to true, so a message with field 1 absent reads back as enabled.
 */
public final class FlagMessage extends NanoMessage {

    public static final Parcelable.Creator<FlagMessage> CREATOR =
            new MessageCreator<>(FlagMessage.class);

    public boolean enabled = true;

    public FlagMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        // Only the non-default value (false) is written
        if (!enabled) {
            serializedSize += CodedOutputByteBufferNano.computeBoolSize(1, false);
        }
        return serializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint (1 << 3 | 0).
                case 8:
                    enabled = input.readBool();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Must keep the same condition as computeSerializedSize, or bytes would be written that the
        // size does not count.
        if (!enabled) {
            output.writeBool(1, enabled);
        }
    }
}
