/*
 * Protobuf nano message with two booleans in fields 1 and 2. The first is encoded only when true,
 * while the second is encoded even when false. computeSerializedSize applies the same starred test
 * as writeTo, so both see the same set of fields.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class BoolPair extends NanoMessage {
    public static final Parcelable.Creator<BoolPair> CREATOR = new MessageCreator<>(BoolPair.class);
    /**
     * Omitted from the encoding when false, so missing field 1 decodes as false.
     */
    public boolean starred = false;
    /**
     * Written even when false.
     */
    public boolean pinned = false;

    public BoolPair() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        if (this.starred) {
            size = 0 + CodedOutputByteBufferNano.computeBoolSize(1, false);
        }
        // Field 2 is counted unconditionally, so the size is 2 or 4 bytes. For example, starred =
        // true gives 2 + 2 = 4, and starred = false gives 2.
        return size + CodedOutputByteBufferNano.computeBoolSize(2, false);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2 (2 << 3 | 0), both varint. A repeated
            // occurrence overwrites the earlier value.
            if (tag != 8) {
                if (tag != 16) {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                } else {
                    this.pinned = input.readBool();
                }
            } else {
                this.starred = input.readBool();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.starred) {
            output.writeBool(1, this.starred);
        }
        output.writeBool(2, this.pinned);
    }
}
