/*
 * Protobuf nano message with no fields. mergeFrom reads and discards each field until tag 0, or
 * until skipField returns false on an end-group tag. Any input therefore leaves the instance
 * unchanged.
 */
package app.proto.messages;

import android.os.Parcelable;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class EmptyMessage extends NanoMessage {
    public static final Parcelable.Creator<EmptyMessage> CREATOR = new MessageCreator<>(EmptyMessage.class);

    public EmptyMessage() {
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        int tag;
        do {
            tag = input.readTag();
            if (tag == 0) {
                return this;
            }
        } while (input.skipField(tag));
        return this;
    }
}
