/*
 * Protobuf nano message of two bools and a string; enabled is always written, while text and
 * visible are written only when set.
 */
package app.proto.messages2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class Flags extends NanoMessage {
    public static final Parcelable.Creator<Flags> CREATOR = new MessageCreator<>(Flags.class);
    public boolean enabled = false;
    public String text = "";
    public boolean visible = false;

    public Flags() {
        cachedSize = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int computeSerializedSize() {
        int size = 0;
        // Field 1 is always counted, matching writeTo's unconditional writeBool; a bool takes 2
        // bytes whatever its value, so false here gives the right size.
        size += CodedOutputByteBufferNano.computeBoolSize(1, false);
        if (!text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, text);
        }
        if (visible) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, false);
        }
        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8, 18 and 24 are fields 1 (varint), 2 (length-delimited) and 3 (varint); any
            // other tag is skipped.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                enabled = input.readBool();
            } else if (tag == 18) {
                text = input.readString();
            } else if (tag == 24) {
                visible = input.readBool();
            } else {
                if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Because enabled is always written, an all-default Flags serializes to 2 bytes rather
        // than none.
        output.writeBool(1, enabled);
        if (!text.equals("")) {
            output.writeString(2, text);
        }
        if (visible) {
            output.writeBool(3, visible);
        }
    }
}
