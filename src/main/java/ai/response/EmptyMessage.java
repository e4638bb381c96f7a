/*
 * Message with no fields of its own: mergeFrom consumes and discards every field it meets until
 * the input ends or skipField reports an end-group tag, and CREATOR makes it Parcelable.
 */
package ai.response;

import android.os.Parcelable;

public final class EmptyMessage extends parcel.NanoMessage {

    public static final Parcelable.Creator<EmptyMessage> CREATOR = new parcel.MessageCreator<>(EmptyMessage.class);

    public EmptyMessage() {
        cachedSize = -1;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
