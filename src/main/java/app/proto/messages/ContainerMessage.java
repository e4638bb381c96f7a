/*
 * Wraps a single optional FlagMessage in field 1 and reads and writes it in the protobuf nano wire
 * format.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class ContainerMessage extends NanoMessage {

    public static final Parcelable.Creator<ContainerMessage> CREATOR =
            new MessageCreator<>(ContainerMessage.class);

    /**
     * When null, field 1 is omitted entirely. When set, even a default FlagMessage writes 2 bytes
     * (tag 10 and length 0), so its presence survives a round trip.
     */
    public FlagMessage payload = null;

    public ContainerMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (payload != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, payload);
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
                    // Created lazily, then filled by readMessage, which parses one
                    // length-delimited block into it. A second field-1 block merges into the same
                    // object.
                    if (payload == null) {
                        payload = new FlagMessage();
                    }
                    input.readMessage(payload);
                    break;
                default:
                    // Any tag other than 10 is skipped, so fields this class does not know are
                    // passed over instead of stopping the parse. A false result from skipField
                    // ends the message.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (payload != null) {
            output.writeMessage(1, payload);
        }
    }
}
