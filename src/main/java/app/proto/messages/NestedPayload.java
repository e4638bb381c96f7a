/*
 * Protobuf nano message wrapping a PointMessage. mergeFrom allocates the PointMessage the first
 * time the field appears and merges later occurrences into it. computeSerializedSize and writeTo
 * both test the payload for null, so they agree on whether the field exists.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

/**
 * Wrapper holding one optional PointMessage in field 10. A null payload adds nothing to the
 * encoding.
 */
public final class NestedPayload extends NanoMessage {
    public static final Parcelable.Creator<NestedPayload> CREATOR = new MessageCreator<>(NestedPayload.class);
    public PointMessage payload = null;

    public NestedPayload() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        if (this.payload != null) {
            // Field 10 still has a one-byte tag, so the size is 1 + length prefix + the
            // PointMessage's own serialized size.
            size = 0 + CodedOutputByteBufferNano.computeMessageSize(10, this.payload);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 82 is 10 << 3 | 2, field 10 with length-delimited wire type. Other tags are skipped.
            if (tag != 82) {
                if (!input.skipField(tag)) {
                    return this;
                }
            } else {
                // Reusing the existing payload makes repeated occurrences merge into one
                // PointMessage instead of replacing it.
                if (this.payload == null) {
                    this.payload = new PointMessage();
                }
                input.readMessage(this.payload);
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.payload != null) {
            output.writeMessage(10, this.payload);
        }
    }
}
