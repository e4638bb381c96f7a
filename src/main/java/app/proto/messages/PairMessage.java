/*
 * Pairs two optional nested messages, a GroupMessage in field 1 and an Envelope in field 2, and
 * writes each only when non-null. Parsing creates each one the first time it appears and merges
 * later blocks into it. The items of a GroupMessage from two field-1 blocks therefore end up in
 * one array.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class PairMessage extends NanoMessage {

    public static final Parcelable.Creator<PairMessage> CREATOR =
            new MessageCreator<>(PairMessage.class);

    public GroupMessage first = null;
    public Envelope second = null;

    public PairMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (first != null) {
            // GroupMessage always writes its name field, so even a new one adds at least 4 bytes
            // here: the tag, the length, and its own tag and length for the empty name.
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, first);
        }
        if (second != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(2, second);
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
                    if (first == null) {
                        first = new GroupMessage();
                    }
                    input.readMessage(first);
                    break;
                case 18:
                    if (second == null) {
                        second = new Envelope();
                    }
                    input.readMessage(second);
                    break;
                default:
                    // A false result from skipField marks an end-group tag, which ends this
                    // message's fields.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (first != null) {
            output.writeMessage(1, first);
        }
        // Field 2 follows field 1, the same order in which computeSerializedSize sums them.
        if (second != null) {
            output.writeMessage(2, second);
        }
    }
}
