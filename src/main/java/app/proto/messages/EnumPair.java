/*
 * Protobuf nano message with two int32 fields that are written even when zero. Decoding accepts
 * any int32 for state but only 0..10 for kind. computeSerializedSize counts both fields, matching
 * writeTo.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class EnumPair extends NanoMessage {
    public static volatile EnumPair[] pool;
    public static final Parcelable.Creator<EnumPair> CREATOR = new MessageCreator<>(EnumPair.class);
    /**
     * Kept within 0..10 by mergeFrom.
     */
    public int kind = 0;
    /**
     * Takes any int32 from the input, with no range check.
     */
    public int state = 0;

    public EnumPair() {
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Each int32 costs a tag byte plus its varint, and a negative value is sign-extended to
        // ten varint bytes. For example, kind = 3 and state = 0 give 2 + 2 = 4, while state = -1
        // would add 11.
        int size = 0 + CodedOutputByteBufferNano.computeInt32Size(1, this.kind);
        return size + CodedOutputByteBufferNano.computeInt32Size(2, this.state);
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 16) {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                } else {
                    // Tag 16 is field 2, varint.
                    this.state = input.readInt32();
                }
            } else {
                // An out-of-range value leaves kind as it was. For example, reading 12 into a
                // fresh instance keeps 0.
                int value = input.readInt32();
                // Values outside 0..10 are ignored.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        this.kind = value;
                        break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, this.kind);
        output.writeInt32(2, this.state);
    }
}
