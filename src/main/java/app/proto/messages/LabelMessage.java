/*
 * Holds a text string and two floats as fields 1 to 3 and omits any field still at its default. A
 * default instance therefore encodes to zero bytes, and parsing such input leaves the defaults in
 * place.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class LabelMessage extends NanoMessage {

    public static final Parcelable.Creator<LabelMessage> CREATOR =
            new MessageCreator<>(LabelMessage.class);

    /**
     * Empty text is treated as absent and is not written.
     */
    public String text = "";
    public float width = 0F;
    public float height = 0F;

    public LabelMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (!text.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(1, text);
        }
        // Compares bit patterns, not values. -0.0F differs from 0.0F in its bits and is therefore
        // written, and NaN is written too, since its bits are never all zero.
        if (Float.floatToIntBits(width) != Float.floatToIntBits(0F)) {
            // Any float field costs 5 bytes here, one tag byte plus four fixed bytes, so the 0
            // argument gives the same size that width would.
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(2, 0);
        }
        if (Float.floatToIntBits(height) != Float.floatToIntBits(0F)) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(3, 0);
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
                    text = input.readString();
                    break;
                case 21:
                    // Tag 21 is field 2 with wire type 5 (fixed32), and 29 is field 3 in the same
                    // way.
                    width = input.readFloat();
                    break;
                case 29:
                    height = input.readFloat();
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
        // Same conditions as computeSerializedSize, so the computed size matches the bytes written.
        if (!text.equals("")) {
            output.writeString(1, text);
        }
        if (Float.floatToIntBits(width) != Float.floatToIntBits(0F)) {
            output.writeFloat(2, width);
        }
        if (Float.floatToIntBits(height) != Float.floatToIntBits(0F)) {
            output.writeFloat(3, height);
        }
    }
}
