/*
 * Stores two floats as fixed32 fields 1 and 2 and always writes both, so every instance encodes to
 * exactly 10 bytes.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class PointMessage extends NanoMessage {

    public static final Parcelable.Creator<PointMessage> CREATOR =
            new MessageCreator<>(PointMessage.class);

    /**
     * Both fields stay 0 after parsing if their fields are missing from the input.
     */
    public float first = 0F;
    public float second = 0F;

    public PointMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        // The size of a float field ignores the value passed: 5 bytes each, 10 in all, matching
        // the two writes in writeTo.
        serializedSize += CodedOutputByteBufferNano.computeFloatSize(1, 0);
        serializedSize += CodedOutputByteBufferNano.computeFloatSize(2, 0);
        return serializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // 13 = (1 << 3) | 5 and 21 = (2 << 3) | 5, so both fields are read as four-byte
                // floats.
                case 13:
                    first = input.readFloat();
                    break;
                case 21:
                    second = input.readFloat();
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
        // Values of 0 are still written; unlike in LabelMessage, zero is not treated as absent.
        output.writeFloat(1, first);
        output.writeFloat(2, second);
    }
}
