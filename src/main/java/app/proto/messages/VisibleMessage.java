package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import m5.CodedInputReader;
import m5.MergeResult;
import n5.MessageCreator;
import n5.NanoMessage;

/**
 * One flag at field 1. It is written only when true, so false and a missing field read the same.
 */
public final class VisibleMessage extends NanoMessage {
    public static final Parcelable.Creator<VisibleMessage> CREATOR = new MessageCreator<>(VisibleMessage.class);
    public boolean enabled = false;

    public VisibleMessage() {
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        if (enabled) {
            return 0 + CodedOutputByteBufferNano.a(1);
        }
        return 0;
    }

    @Override
    public final MergeResult mergeFrom(CodedInputReader codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.q();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (!codedInputByteBufferNano.t(tag)) {
                    return this;
                }
            } else {
                // Tag 8 is field 1 as a varint. If the field repeats, the last value wins.
                enabled = codedInputByteBufferNano.e();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (enabled) {
            codedOutputByteBufferNano.p(1, enabled);
        }
    }
}
