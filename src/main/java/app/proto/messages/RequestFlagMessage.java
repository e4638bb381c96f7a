package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import m5.CodedInputReader;
import m5.MergeResult;
import n5.MessageCreator;
import n5.NanoMessage;

/**
 * Two flags at fields 1 and 2, each written only when true. A false value and a missing field both
 * leave the default false.
 */
public final class RequestFlagMessage extends NanoMessage {
    public static final Parcelable.Creator<RequestFlagMessage> CREATOR = new MessageCreator<>(RequestFlagMessage.class);
    public boolean first = false;
    public boolean second = false;

    public RequestFlagMessage() {
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = 0;
        if (first) {
            serializedSize = 0 + CodedOutputByteBufferNano.a(1);
        }
        return second ? serializedSize + CodedOutputByteBufferNano.a(2) : serializedSize;
    }

    @Override
    public final MergeResult mergeFrom(CodedInputReader codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.q();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 and tag 16 is field 2, both varints. A later occurrence of either
            // tag overwrites the earlier value.
            if (tag != 8) {
                if (tag != 16) {
                    if (!codedInputByteBufferNano.t(tag)) {
                        return this;
                    }
                } else {
                    second = codedInputByteBufferNano.e();
                }
            } else {
                first = codedInputByteBufferNano.e();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (first) {
            codedOutputByteBufferNano.p(1, first);
        }
        if (second) {
            codedOutputByteBufferNano.p(2, second);
        }
    }
}
