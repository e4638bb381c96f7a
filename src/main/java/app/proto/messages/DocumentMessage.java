/*
 * Carries a string id, an optional LabelMessage and an optional GroupMessage as fields 1, 2 and
 * 10. The id is always counted and written, even when empty, while the two messages appear only
 * when non-null. writeTo emits them in field order 1, 2, 10.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class DocumentMessage extends NanoMessage {

    public static final Parcelable.Creator<DocumentMessage> CREATOR =
            new MessageCreator<>(DocumentMessage.class);

    /**
     * Starts empty and is serialized even when empty, so an empty id costs 2 bytes: tag 10 plus a
     * zero length.
     */
    public String id = "";
    public LabelMessage info = null;
    public GroupMessage group = null;

    public DocumentMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        serializedSize += CodedOutputByteBufferNano.computeStringSize(1, id);
        if (info != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(2, info);
        }
        if (group != null) {
            // Field 10 still fits in a one-byte tag: (10 << 3) | 2 = 82, which is the case label
            // mergeFrom matches.
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(10, group);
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
                    // A repeated field 1 replaces the id, so the last value read wins.
                    id = input.readString();
                    break;
                case 18:
                    // Created the first time field 2 appears and merged into afterwards; group
                    // below works the same way.
                    if (info == null) {
                        info = new LabelMessage();
                    }
                    input.readMessage(info);
                    break;
                case 82:
                    if (group == null) {
                        group = new GroupMessage();
                    }
                    input.readMessage(group);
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
        output.writeString(1, id);
        if (info != null) {
            output.writeMessage(2, info);
        }
        if (group != null) {
            output.writeMessage(10, group);
        }
    }
}
