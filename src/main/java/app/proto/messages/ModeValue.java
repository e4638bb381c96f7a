/*
 * Protobuf nano message with one int32 field whose default value 2 is left out of the encoding.
 * mergeFrom, computeSerializedSize and writeTo all work on this single field.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class ModeValue extends NanoMessage {
    public static final Parcelable.Creator<ModeValue> CREATOR = new MessageCreator<>(ModeValue.class);
    /**
     * Default 2 is never encoded, so input without field 1 decodes as 2.
     */
    public int level = 2;

    public ModeValue() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        // level 2 gives 0 bytes. level 5 gives 2 bytes, tag plus one-byte varint. level 0 also
        // gives 2, because 0 differs from the default and is written.
        if (this.level != 2) {
            size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.level);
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
            // Tag 8 is field 1, varint; other tags are skipped until tag 0 or an end-group tag.
            if (tag != 8) {
                if (!input.skipField(tag)) {
                    return this;
                }
            } else {
                this.level = input.readInt32();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Must test the same default as computeSerializedSize.
        if (this.level != 2) {
            output.writeInt32(1, this.level);
        }
    }
}
