package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import m5.CodedInputReader;
import m5.MergeResult;
import n5.MessageCreator;
import n5.NanoMessage;

public final class ReplyFlagMessage extends NanoMessage {
    public static final Parcelable.Creator<ReplyFlagMessage> CREATOR = new MessageCreator<>(ReplyFlagMessage.class);
    public boolean primary = false;
    public boolean secondary = false;

    public ReplyFlagMessage() {
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        // primary is counted even when false, because writeTo always writes it. secondary counts
        // only when true.
        int primarySize = 0 + CodedOutputByteBufferNano.a(1);
        return secondary ? primarySize + CodedOutputByteBufferNano.a(2) : primarySize;
    }

    @Override
    public final MergeResult mergeFrom(CodedInputReader codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.q();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 16) {
                    if (!codedInputByteBufferNano.t(tag)) {
                        return this;
                    }
                } else {
                    secondary = codedInputByteBufferNano.e();
                }
            } else {
                primary = codedInputByteBufferNano.e();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Unlike secondary, primary is written whatever its value. Changing this without
        // getSerializedSize breaks the size match.
        codedOutputByteBufferNano.p(1, primary);
        if (secondary) {
            codedOutputByteBufferNano.p(2, secondary);
        }
    }
}
