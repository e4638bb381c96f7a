/*
 * Combines an optional FrameMessage header with three strings as fields 1 to 4. The strings are
 * counted and written unconditionally, so an empty one still costs two bytes, while the header
 * appears only when non-null. Sizing and writing follow the same field order.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class ItemMessage extends NanoMessage {

    public static final Parcelable.Creator<ItemMessage> CREATOR =
            new MessageCreator<>(ItemMessage.class);

    /**
     * Parsed into a new FrameMessage on the first field-1 block. Later blocks merge into it field
     * by field.
     */
    public FrameMessage header = null;
    public String title = "";
    public String subtitle = "";
    public String body = "";

    public ItemMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (header != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, header);
        }
        // computeStringSize counts the tag, the length varint and the UTF-8 bytes, so title "abc"
        // adds 1 + 1 + 3 = 5.
        serializedSize += CodedOutputByteBufferNano.computeStringSize(2, title);
        serializedSize += CodedOutputByteBufferNano.computeStringSize(3, subtitle);
        serializedSize += CodedOutputByteBufferNano.computeStringSize(4, body);
        return serializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 signals the end of the input or of this message's length limit.
                case 0:
                    return this;
                case 10:
                    if (header == null) {
                        header = new FrameMessage();
                    }
                    input.readMessage(header);
                    break;
                case 18:
                    // A later occurrence replaces the string rather than appending to it.
                    title = input.readString();
                    break;
                case 26:
                    subtitle = input.readString();
                    break;
                case 34:
                    body = input.readString();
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
        if (header != null) {
            output.writeMessage(1, header);
        }
        // Unlike the header, these strings go out even when empty, matching the unconditional sums
        // in computeSerializedSize.
        output.writeString(2, title);
        output.writeString(3, subtitle);
        output.writeString(4, body);
    }
}
