package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import m5.CodedInputReader;
import m5.MergeResult;
import n5.MessageCreator;
import n5.NanoMessage;

/**
 * Four optional sub-messages at fields 1 to 4. A null field counts as absent and is neither
 * counted nor written.
 */
public final class WrapperMessage extends NanoMessage {
    public static final Parcelable.Creator<WrapperMessage> CREATOR = new MessageCreator<>(WrapperMessage.class);
    public SingleIntMessage header = null;
    public DualFlagMessage flags = null;
    public EnabledFlag body = null;
    public FlagMessage2 footer = null;

    public WrapperMessage() {
        this.cachedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = 0;
        SingleIntMessage singleIntMessage = this.header;
        if (singleIntMessage != null) {
            serializedSize = 0 + CodedOutputByteBufferNano.i(1, singleIntMessage);
        }
        DualFlagMessage dualFlagMessage = this.flags;
        if (dualFlagMessage != null) {
            serializedSize += CodedOutputByteBufferNano.i(2, dualFlagMessage);
        }
        EnabledFlag enabledFlag = this.body;
        if (enabledFlag != null) {
            serializedSize += CodedOutputByteBufferNano.i(3, enabledFlag);
        }
        FlagMessage2 flagMessage2 = this.footer;
        return flagMessage2 != null ? serializedSize + CodedOutputByteBufferNano.i(4, flagMessage2) : serializedSize;
    }

    @Override
    public final MergeResult mergeFrom(CodedInputReader codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.q();
            if (tag == 0) {
                return this;
            }
            // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2, the field number times 8
            // plus 2.
            if (tag == 10) {
                // A repeated tag merges into the existing sub-message instead of replacing it.
                // Fields read earlier survive unless the new data overwrites them.
                if (header == null) {
                    header = new SingleIntMessage();
                }
                codedInputByteBufferNano.j(header);
            } else if (tag == 18) {
                if (flags == null) {
                    flags = new DualFlagMessage();
                }
                codedInputByteBufferNano.j(flags);
            } else if (tag == 26) {
                if (body == null) {
                    body = new EnabledFlag();
                }
                codedInputByteBufferNano.j(body);
            } else if (tag == 34) {
                if (footer == null) {
                    footer = new FlagMessage2();
                }
                codedInputByteBufferNano.j(footer);
            } else if (!codedInputByteBufferNano.t(tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Field order and null checks must match getSerializedSize, so the size agrees with the
        // bytes written.
        SingleIntMessage singleIntMessage = this.header;
        if (singleIntMessage != null) {
            codedOutputByteBufferNano.v(1, singleIntMessage);
        }
        DualFlagMessage dualFlagMessage = this.flags;
        if (dualFlagMessage != null) {
            codedOutputByteBufferNano.v(2, dualFlagMessage);
        }
        EnabledFlag enabledFlag = this.body;
        if (enabledFlag != null) {
            codedOutputByteBufferNano.v(3, enabledFlag);
        }
        FlagMessage2 flagMessage2 = this.footer;
        if (flagMessage2 != null) {
            codedOutputByteBufferNano.v(4, flagMessage2);
        }
    }
}
