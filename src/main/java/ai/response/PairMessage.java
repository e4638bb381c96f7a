/*
 * Holds a key and value string pair in the protobuf nano format, usable as a Parcelable through
 * CREATOR. The key is always written as field 1, while the value is written as field 2 only when
 * non-empty, so an empty value and a missing one decode the same way.
 */
package ai.response;

import android.os.Parcelable;

public final class PairMessage extends parcel.NanoMessage {

    public static final Parcelable.Creator<PairMessage> CREATOR = new parcel.MessageCreator<>(PairMessage.class);

    public String key = "";
    public String value = "";

    public PairMessage() {
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.key);
        // Skipping the empty value here must stay in step with writeTo, or the computed size would
        // not match the bytes written.
        if (!this.value.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.value);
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
            if (tag == 10) {
                this.key = input.readString();
            } else if (tag == 18) {
                this.value = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeString(1, this.key);
        if (!this.value.equals("")) {
            output.writeString(2, this.value);
        }
    }
}
