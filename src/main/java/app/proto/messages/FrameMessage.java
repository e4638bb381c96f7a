/*
 * Holds an optional Envelope, a float, an int mode and two scale floats as fields 1 to 5. Every
 * scalar is counted and written even at its default, so the scalar part of the output is always
 * present. Only the Envelope depends on a null check.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class FrameMessage extends NanoMessage {

    public static final Parcelable.Creator<FrameMessage> CREATOR =
            new MessageCreator<>(FrameMessage.class);

    public Envelope anchor = null;
    public float x = 0F;
    public int mode = 0;
    public float scaleX = 0F;
    public float scaleY = 0F;

    public FrameMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (anchor != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(1, anchor);
        }
        // A float is always a fixed32 field, so its size does not depend on the value. Passing 0
        // gives the same 5 bytes (one tag byte and four data bytes) that x would.
        serializedSize += CodedOutputByteBufferNano.computeFloatSize(2, 0);
        // Int32 uses a varint, so this size does depend on mode: 0 to 127 take 1 byte after the
        // tag, and a negative mode takes 10.
        serializedSize += CodedOutputByteBufferNano.computeInt32Size(3, mode);
        serializedSize += CodedOutputByteBufferNano.computeFloatSize(4, 0);
        serializedSize += CodedOutputByteBufferNano.computeFloatSize(5, 0);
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
                    if (anchor == null) {
                        anchor = new Envelope();
                    }
                    input.readMessage(anchor);
                    break;
                // 21 = (2 << 3) | 5, which is field 2 as fixed32. 37 and 45 are fields 4 and 5 in
                // the same way, and 24 is field 3 as a varint.
                case 21:
                    x = input.readFloat();
                    break;
                case 24:
                    mode = input.readInt32();
                    break;
                case 37:
                    scaleX = input.readFloat();
                    break;
                case 45:
                    scaleY = input.readFloat();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Fields go out in ascending number order, matching the order computeSerializedSize adds them.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (anchor != null) {
            output.writeMessage(1, anchor);
        }
        output.writeFloat(2, x);
        output.writeInt32(3, mode);
        output.writeFloat(4, scaleX);
        output.writeFloat(5, scaleY);
    }
}
