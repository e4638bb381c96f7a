/*
 * Holds one string, text, on field 1. Both computeSerializedSize and writeTo always include it,
 * even when empty, and mergeFrom reads it back while skipping any other field.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class TextMessage extends NanoMessage {
    public static final Parcelable.Creator<TextMessage> CREATOR = new MessageCreator<>(TextMessage.class);
    public String text = "";

    public TextMessage() {
        // -1 marks the encoded size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int serializedSize = 0;
        // Always counted. An empty text still takes 2 bytes (tag plus a zero length), and "hi"
        // takes 4.
        return serializedSize + CodedOutputByteBufferNano.computeStringSize(1, text);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
            if (tag != 10) {
                if (!codedInputByteBufferNano.skipField(tag)) {
                    return this;
                }
            } else {
                text = codedInputByteBufferNano.readString();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeString(1, text);
    }
}
