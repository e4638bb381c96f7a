/*
 * Protobuf-nano message carrying one string token as field 1. The size, write and parse methods
 * all leave an empty token off the wire, and a Parcelable creator is built from the class.
 */
package message;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * FcmApi.sendMessage's request: the FCM token the server sends a push message to (field 1).
 */
public final class SendRequest extends NanoMessage {

    public static final Parcelable.Creator<SendRequest> CREATOR = new MessageCreator<>(SendRequest.class);

    public String token;

    public SendRequest() {
        this.token = "";
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        // An empty token is omitted, so a default message serializes to zero bytes.
        return this.token.isEmpty() ? 0 : CodedOutputByteBufferNano.computeStringSize(1, this.token);
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                this.token = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.token.isEmpty()) {
            output.writeString(1, this.token);
        }
    }
}
