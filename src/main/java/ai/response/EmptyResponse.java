/*
 * Fieldless response message whose mergeFrom skips everything until a zero tag or an end-group
 * tag, with a CREATOR so it can be passed in a Parcel.
 */
package ai.response;

import android.os.Parcelable;

public final class EmptyResponse extends parcel.NanoMessage {

    public static final Parcelable.Creator<EmptyResponse> CREATOR = new parcel.MessageCreator<>(EmptyResponse.class);

    public EmptyResponse() {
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
