/*
 * Wraps a single string as field 1 of a protobuf nano message, written even when empty, and makes
 * it Parcelable via CREATOR.
 */
package ai.response;

import android.os.Parcelable;

public final class NameMessage extends parcel.NanoMessage {

    public static final Parcelable.Creator<NameMessage> CREATOR = new parcel.MessageCreator<>(NameMessage.class);

    public String text = "";

    public NameMessage() {
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        // For a short text the size is one tag byte, one length byte and the UTF-8 bytes; for
        // example "abc" gives 1 + 1 + 3 = 5.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.text);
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
                this.text = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeString(1, this.text);
    }
}
