package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import m5.CodedInputReader;
import m5.MergeResult;
import n5.MessageCreator;
import n5.NanoMessage;

public final class TripleFlagMessage extends NanoMessage {
    public static final Parcelable.Creator<TripleFlagMessage> CREATOR = new MessageCreator<>(TripleFlagMessage.class);
    public boolean first = false;
    public boolean second = false;
    /**
     * third defaults to true, so a false value has to reach the output. writeTo always writes all
     * three flags, which keeps a false third from reading back as true.
     */
    public boolean third = true;

    public TripleFlagMessage() {
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        // The size is the same for any flag values, because all three fields are always written.
        return CodedOutputByteBufferNano.a(3) + (CodedOutputByteBufferNano.a(2) + (0 + CodedOutputByteBufferNano.a(1)));
    }

    @Override
    public final MergeResult mergeFrom(CodedInputReader codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.q();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16 and 24 are fields 1 to 3 as varints.
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 24) {
                        if (!codedInputByteBufferNano.t(tag)) {
                            return this;
                        }
                    } else {
                        third = codedInputByteBufferNano.e();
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
        codedOutputByteBufferNano.p(1, first);
        codedOutputByteBufferNano.p(2, second);
        codedOutputByteBufferNano.p(3, third);
    }
}
