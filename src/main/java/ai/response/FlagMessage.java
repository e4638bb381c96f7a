/*
 * Pairs a boolean flag with an optional text label for protobuf nano encoding and Parcel
 * transport. The flag is always written as field 1, while the label goes out as field 2 only when
 * it is non-empty.
 */
package ai.response;

import android.os.Parcelable;

public final class FlagMessage extends parcel.NanoMessage {

    public static final Parcelable.Creator<FlagMessage> CREATOR = new parcel.MessageCreator<>(FlagMessage.class);

    public boolean enabled = false;
    public String label = "";

    public FlagMessage() {
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // A bool is a one-byte varint for either value, so sizing with false gives the same two
        // bytes, tag plus value, as the actual flag.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(1, false);
        if (!this.label.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.label);
        }
        return size;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 8 = 1<<3 | 0, a varint field 1 holding the flag.
            if (tag == 8) {
                this.enabled = input.readBool();
            } else if (tag == 18) {
                this.label = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeBool(1, this.enabled);
        if (!this.label.equals("")) {
            output.writeString(2, this.label);
        }
    }
}
