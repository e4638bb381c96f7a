/*
 * Wraps a single string as protobuf nano field 1 and makes it parcelable. The field is always
 * written, and mergeFrom keeps the last field-1 value it reads while skipping any other field.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class Text extends NanoMessage {

    public static final Parcelable.Creator<Text> CREATOR = new MessageCreator<>(Text.class);

    public String text;

    public Text() {
        this.text = "";
        // -1 marks the size as not yet computed for the nano runtime.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // An empty string still takes 2 bytes: the tag and a zero length.
        return CodedOutputByteBufferNano.computeStringSize(1, this.text);
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 10) {
                this.text = input.readString();
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.text);
    }
}
