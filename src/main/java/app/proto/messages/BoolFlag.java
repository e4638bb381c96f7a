/*
 * Protobuf nano message with one boolean in field 1 that is written even when false.
 * computeSerializedSize therefore returns a constant, and writeTo emits the field on every call.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class BoolFlag extends NanoMessage {
    public static final Parcelable.Creator<BoolFlag> CREATOR = new MessageCreator<>(BoolFlag.class);
    public boolean enabled = false;

    public BoolFlag() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Constant 2 bytes, one tag byte and one value byte, whatever the flag holds; the false
        // argument does not affect the size.
        return 0 + CodedOutputByteBufferNano.computeBoolSize(1, false);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 (field 1, varint) sets enabled. Other tags are skipped until tag 0 or an
            // end-group tag.
            if (tag != 0) {
                if (tag != 8) {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                } else {
                    this.enabled = input.readBool();
                }
            } else {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeBool(1, this.enabled);
    }
}
