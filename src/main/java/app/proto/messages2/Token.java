/*
 * Protobuf nano message with a single string field, value, numbered 1.
 */
package app.proto.messages2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class Token extends NanoMessage {
    public static final Parcelable.Creator<Token> CREATOR = new MessageCreator<>(Token.class);
    public String value = "";

    public Token() {
        cachedSize = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int computeSerializedSize() {
        int size = 0;
        // value is counted and written even when empty, so the smallest encoding is 2 bytes, tag
        // 10 and length 0; "abc" gives 5.
        size += CodedOutputByteBufferNano.computeStringSize(1, value);
        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Tag 10 is field 1 length-delimited; a later occurrence replaces an earlier one,
                // and unknown fields are skipped until the input ends or an end-group tag appears.
                value = input.readString();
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
        output.writeString(1, value);
    }
}
