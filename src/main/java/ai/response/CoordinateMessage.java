/*
 * Carries a pair of doubles, minValue and maxValue, as fields 1 and 2 in the protobuf nano format,
 * and is Parcelable through CREATOR.
 */
package ai.response;

import android.os.Parcelable;

public final class CoordinateMessage extends parcel.NanoMessage {

    public static final Parcelable.Creator<CoordinateMessage> CREATOR = new parcel.MessageCreator<>(CoordinateMessage.class);

    public double minValue = 0.0;
    public double maxValue = 0.0;

    public CoordinateMessage() {
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // A double is a fixed 64-bit field, so its size is one tag byte plus eight whatever the
        // value; passing 0 yields the same 9 bytes the real field takes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeDoubleSize(1, 0);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeDoubleSize(2, 0);
        return size;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 9 = 1<<3 | 1 and 17 = 2<<3 | 1, both using the 64-bit wire type that writeDouble
            // emits.
            if (tag == 9) {
                this.minValue = input.readDouble();
            } else if (tag == 17) {
                this.maxValue = input.readDouble();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeDouble(1, this.minValue);
        output.writeDouble(2, this.maxValue);
    }
}
