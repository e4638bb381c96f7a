/*
 * Protobuf nano message with three strings in fields 1 to 3, each written even when empty.
 * mergeFrom overwrites a string on each occurrence, so the last value read wins. Unknown fields
 * are skipped.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class LabeledStrings extends NanoMessage {
    public static final Parcelable.Creator<LabeledStrings> CREATOR = new MessageCreator<>(LabeledStrings.class);
    public String name = "";
    public String title = "";
    public String summary = "";

    public LabeledStrings() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Each string costs a tag byte, a varint length and its UTF-8 bytes. Three empty strings
        // total 6 bytes; a name of "abc" alone would add 3 more.
        int size = (0 + CodedOutputByteBufferNano.computeStringSize(1, this.name)) + CodedOutputByteBufferNano.computeStringSize(2, this.title);
        return size + CodedOutputByteBufferNano.computeStringSize(3, this.summary);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with length-delimited wire type (field << 3
            // | 2).
            if (tag != 10) {
                if (tag != 18) {
                    if (tag != 26) {
                        if (!input.skipField(tag)) {
                            return this;
                        }
                    } else {
                        this.summary = input.readString();
                    }
                } else {
                    this.title = input.readString();
                }
            } else {
                this.name = input.readString();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.name);
        output.writeString(2, this.title);
        output.writeString(3, this.summary);
    }
}
