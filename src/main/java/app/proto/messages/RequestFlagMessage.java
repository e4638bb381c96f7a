/*
 * Carries two booleans, first and second, on fields 1 and 2. mergeFrom reads them in any order.
 * computeSerializedSize and writeTo each include a field only when it is true, so two false flags
 * encode as nothing and each true flag adds 2 bytes. The size method and writeTo must keep
 * matching conditions.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class RequestFlagMessage extends NanoMessage {
    public static final Parcelable.Creator<RequestFlagMessage> CREATOR = new MessageCreator<>(RequestFlagMessage.class);
    public boolean first = false;
    public boolean second = false;

    public RequestFlagMessage() {
        // A cachedSize of -1 means the size is not known yet.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int serializedSize = 0;
        // The tag byte plus one value byte gives 2 per true flag, independent of the boolean
        // passed.
        if (first) {
            serializedSize = 0 + CodedOutputByteBufferNano.computeBoolSize(1, false);
        }
        return second ? serializedSize + CodedOutputByteBufferNano.computeBoolSize(2, false) : serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8 and 16 are fields 1 and 2 with the varint wire type. Any other tag is
            // skipped, and parsing ends when skipField returns false.
            if (tag != 8) {
                if (tag != 16) {
                    if (!codedInputByteBufferNano.skipField(tag)) {
                        return this;
                    }
                } else {
                    second = codedInputByteBufferNano.readBool();
                }
            } else {
                first = codedInputByteBufferNano.readBool();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Conditions match computeSerializedSize, so the declared size equals the output.
        if (first) {
            codedOutputByteBufferNano.writeBool(1, first);
        }
        if (second) {
            codedOutputByteBufferNano.writeBool(2, second);
        }
    }
}
