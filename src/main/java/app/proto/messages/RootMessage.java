/*
 * Record with an optional ChildMessage, an int kind and four further optional nested messages,
 * numbered 1 to 6. The nested fields are written only when non-null, while kind is always written.
 * On parse, kind only takes the values 0, 1 or 2, and repeated nested blocks merge into the
 * existing instances.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class RootMessage extends NanoMessage {

    public static final Parcelable.Creator<RootMessage> CREATOR =
            new MessageCreator<>(RootMessage.class);

    public ChildMessage meta = null;
    /**
     * Defaults to 1, not 0, so a message with no field-2 tag parses to kind 1.
     */
    public int kind = 1;
    public VisibleMessage section = null;
    public ActiveFlag detail = null;
    public ActiveMessage extra = null;
    public ModeValue footer = null;

    public RootMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (meta != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, meta);
        }
        // Counted unconditionally: 2 bytes for kind 0 to 2. A negative value assigned directly
        // would take 11, because int32 varints sign-extend to ten bytes.
        serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, kind);
        if (section != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(3, section);
        }
        if (detail != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(4, detail);
        }
        if (extra != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(5, extra);
        }
        if (footer != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(6, footer);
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
                    if (meta == null) {
                        // Created on the first field-1 block. Its single FlagMessage field then
                        // merges across blocks as well.
                        meta = new ChildMessage();
                    }
                    input.readMessage(meta);
                    break;
                case 16:
                    // Tag 16 is field 2 as a varint. The value is read before it is checked, so it
                    // is consumed even when rejected.
                    int value = input.readInt32();
                    // Unknown values are ignored
                    switch (value) {
                        // Only these three numbers are accepted. For input 5, kind keeps whatever
                        // value it held, which is 1 for a new instance.
                        case 0:
                        case 1:
                        case 2:
                            kind = value;
                            break;
                    }
                    break;
                // Tags 26, 34, 42 and 50 are fields 3 to 6 with wire type 2, and each is parsed
                // into its own lazily created message.
                case 26:
                    if (section == null) {
                        section = new VisibleMessage();
                    }
                    input.readMessage(section);
                    break;
                case 34:
                    if (detail == null) {
                        detail = new ActiveFlag();
                    }
                    input.readMessage(detail);
                    break;
                case 42:
                    if (extra == null) {
                        extra = new ActiveMessage();
                    }
                    input.readMessage(extra);
                    break;
                case 50:
                    if (footer == null) {
                        footer = new ModeValue();
                    }
                    input.readMessage(footer);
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
        // The order here is fields 1 to 6, the same as in computeSerializedSize, and the null
        // checks must stay identical in both methods.
        if (meta != null) {
            output.writeMessage(1, meta);
        }
        // Written unconditionally, so even the default 1 appears in the output; computeSerializedSize
        // counts it the same way.
        output.writeInt32(2, kind);
        if (section != null) {
            output.writeMessage(3, section);
        }
        if (detail != null) {
            output.writeMessage(4, detail);
        }
        if (extra != null) {
            output.writeMessage(5, extra);
        }
        if (footer != null) {
            output.writeMessage(6, footer);
        }
    }
}
