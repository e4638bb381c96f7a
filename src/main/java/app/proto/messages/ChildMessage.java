/*
 * Holds one optional nested FlagMessage as protobuf field 1 and converts it to and from the nano
 * wire format. computeSerializedSize and writeTo use the same null check, so the computed size
 * matches the bytes written. mergeFrom reads tags until the input ends.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class ChildMessage extends NanoMessage {

    public static final Parcelable.Creator<ChildMessage> CREATOR =
            new MessageCreator<>(ChildMessage.class);

    /**
     * Null means absent, and nothing is written for field 1. A FlagMessage left enabled serializes
     * to zero bytes, yet still costs 2 bytes here: one tag byte and a zero length.
     */
    public FlagMessage flag = null;

    public ChildMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (flag != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, flag);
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
                case 10:
                    // Reuses an existing instance, so repeated occurrences of field 1 merge into
                    // it instead of replacing it.
                    if (flag == null) {
                        flag = new FlagMessage();
                    }
                    input.readMessage(flag);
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
        if (flag != null) {
            output.writeMessage(1, flag);
        }
    }
}
