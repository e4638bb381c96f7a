/*
 * Bundles five optional nested messages, numbered 1 to 5, and serializes each one only when its
 * field is non-null. Size computation, writing and parsing walk the fields in the same order, and
 * writeTo emits them in ascending field number. Parsing merges each occurrence into the existing
 * nested instance and creates that instance the first time its field appears.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class CompositeMessage extends NanoMessage {

    public static final Parcelable.Creator<CompositeMessage> CREATOR =
            new MessageCreator<>(CompositeMessage.class);

    /**
     * Each of the five references stays null until it is set or parsed. A null one contributes no
     * bytes and no tag.
     */
    public FlagMessage flag = null;
    public BoolFlag frame = null;
    public RequestFlagMessage label = null;
    public ReplyFlagMessage group = null;
    public BoolPair item = null;

    public CompositeMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (flag != null) {
            // Each present field adds its tag byte, a varint length and the nested message's own
            // serialized size.
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, flag);
        }
        if (frame != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(2, frame);
        }
        if (label != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(3, label);
        }
        if (group != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(4, group);
        }
        if (item != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(5, item);
        }
        return serializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input, or the enclosing length limit, is exhausted.
                case 0:
                    return this;
                // A tag is the field number shifted left three bits, plus wire type 2 for
                // length-delimited data, so 10, 18, 26, 34 and 42 are fields 1 to 5.
                case 10:
                    if (flag == null) {
                        flag = new FlagMessage();
                    }
                    input.readMessage(flag);
                    break;
                case 18:
                    if (frame == null) {
                        frame = new BoolFlag();
                    }
                    input.readMessage(frame);
                    break;
                case 26:
                    if (label == null) {
                        label = new RequestFlagMessage();
                    }
                    input.readMessage(label);
                    break;
                case 34:
                    if (group == null) {
                        group = new ReplyFlagMessage();
                    }
                    input.readMessage(group);
                    break;
                case 42:
                    if (item == null) {
                        item = new BoolPair();
                    }
                    input.readMessage(item);
                    break;
                // Unrecognized fields are skipped. skipField returns false on an end-group tag,
                // which ends this message.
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
        // These null checks mirror computeSerializedSize. A field written here but not counted
        // there would make the size prefix wrong.
        if (flag != null) {
            output.writeMessage(1, flag);
        }
        if (frame != null) {
            output.writeMessage(2, frame);
        }
        if (label != null) {
            output.writeMessage(3, label);
        }
        if (group != null) {
            output.writeMessage(4, group);
        }
        if (item != null) {
            output.writeMessage(5, item);
        }
    }
}
