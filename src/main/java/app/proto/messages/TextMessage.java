package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import m5.CodedInputReader;
import m5.MergeResult;
import n5.MessageCreator;
import n5.NanoMessage;

public final class TextMessage extends NanoMessage {
    public static final Parcelable.Creator<TextMessage> CREATOR = new MessageCreator<>(TextMessage.class);
    public String text = "";

    public TextMessage() {
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = 0;
        // text is counted even when empty, and writeTo also writes it every time, so the two
        // always agree.
        return serializedSize + CodedOutputByteBufferNano.k(1, text);
    }

    @Override
    public final MergeResult mergeFrom(CodedInputReader codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.q();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (!codedInputByteBufferNano.t(tag)) {
                    return this;
                }
            } else {
                // Tag 10 is field 1 with wire type 2. A later occurrence replaces the earlier
                // text.
                text = codedInputByteBufferNano.p();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.z(1, text);
    }
}
