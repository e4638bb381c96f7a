/*
 * Protobuf nano message holding one boolean in field 1, written only when true, with a Parcelable
 * creator for passing through an Android Parcel. mergeFrom decodes the field, and writeTo and
 * computeSerializedSize apply the same test on selected.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class EnabledFlag extends NanoMessage {
    public static final Parcelable.Creator<EnabledFlag> CREATOR = new MessageCreator<>(EnabledFlag.class);
    /**
     * Default false, which is not encoded, so input lacking field 1 leaves it false.
     */
    public boolean selected = false;

    public EnabledFlag() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        if (this.selected) {
            // A bool always costs one tag byte plus one value byte, so a true flag adds 2 whatever
            // value is passed here.
            size = 0 + CodedOutputByteBufferNano.computeBoolSize(1, false);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type. Any other tag is skipped, and an end-group
            // tag ends the loop.
            if (tag != 8) {
                if (!input.skipField(tag)) {
                    return this;
                }
            } else {
                this.selected = input.readBool();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Same condition as computeSerializedSize. Changing one without the other makes the size
        // disagree with the output.
        if (this.selected) {
            output.writeBool(1, this.selected);
        }
    }
}
