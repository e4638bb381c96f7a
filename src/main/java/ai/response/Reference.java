/*
 * Holds three strings, name, type and value, as protobuf nano fields 1 to 3, and makes them
 * parcelable. Size, write and merge visit the fields in the same order. Every field is written
 * even when empty, and merging overwrites by tag and skips unknown fields.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class Reference extends NanoMessage {

    /**
     * Android's Parcelable creator for Reference, built from this class.
     */
    public static final Parcelable.Creator<Reference> CREATOR = new MessageCreator<>(Reference.class);

    public static volatile Reference[] cachedItems;

    public String name;
    public String type;
    public String value;

    public Reference() {
        this.name = "";
        this.type = "";
        this.value = "";
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // With all three strings empty the size is 6: one tag byte and one zero-length byte per
        // field.
        int size = CodedOutputByteBufferNano.computeStringSize(1, this.name);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.type);
        return size + CodedOutputByteBufferNano.computeStringSize(3, this.value);
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            // Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, length-delimited.
            if (tag == 10) {
                this.name = input.readString();
            } else if (tag == 18) {
                this.type = input.readString();
            } else if (tag == 26) {
                this.value = input.readString();
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.name);
        output.writeString(2, this.type);
        output.writeString(3, this.value);
    }
}
