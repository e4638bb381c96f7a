/*
 * Groups four optional sub-messages on fields 1 to 4: a SingleIntMessage, a DualFlagMessage, an
 * EnabledFlag and a FlagMessage2. Each field is written only when its reference is non-null.
 * computeSerializedSize and writeTo apply the same null checks in the same field order. mergeFrom
 * creates a sub-message on first sight and merges later occurrences of the same field into that
 * instance, so repeated fields combine rather than replace. An instance with all four null encodes
 * to zero bytes.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class WrapperMessage extends NanoMessage {
    public static final Parcelable.Creator<WrapperMessage> CREATOR = new MessageCreator<>(WrapperMessage.class);
    public SingleIntMessage header = null;
    public DualFlagMessage flags = null;
    public EnabledFlag body = null;
    public FlagMessage2 footer = null;

    public WrapperMessage() {
        // -1 leaves the size to be computed when first needed.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int serializedSize = 0;
        // The field is read into a local before the null check and the size call.
        SingleIntMessage singleIntMessage = this.header;
        if (singleIntMessage != null) {
            // Adds the tag, the length prefix and the nested message's own size. For example, a
            // DualFlagMessage with both flags false is empty and costs 2 bytes here (tag plus zero
            // length).
            serializedSize = 0 + CodedOutputByteBufferNano.computeMessageSize(1, singleIntMessage);
        }
        DualFlagMessage dualFlagMessage = this.flags;
        if (dualFlagMessage != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(2, dualFlagMessage);
        }
        EnabledFlag enabledFlag = this.body;
        if (enabledFlag != null) {
            serializedSize += CodedOutputByteBufferNano.computeMessageSize(3, enabledFlag);
        }
        FlagMessage2 flagMessage2 = this.footer;
        return flagMessage2 != null ? serializedSize + CodedOutputByteBufferNano.computeMessageSize(4, flagMessage2) : serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10, 18, 26 and 34 are fields 1 to 4 with the length-delimited wire type.
            if (tag == 10) {
                // Created only when absent, so a second field 1 merges into the existing header
                // instead of replacing it.
                if (header == null) {
                    header = new SingleIntMessage();
                }
                codedInputByteBufferNano.readMessage(header);
            } else if (tag == 18) {
                if (flags == null) {
                    flags = new DualFlagMessage();
                }
                codedInputByteBufferNano.readMessage(flags);
            } else if (tag == 26) {
                if (body == null) {
                    body = new EnabledFlag();
                }
                codedInputByteBufferNano.readMessage(body);
            } else if (tag == 34) {
                if (footer == null) {
                    footer = new FlagMessage2();
                }
                codedInputByteBufferNano.readMessage(footer);
            } else if (!codedInputByteBufferNano.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Field order and null checks must match computeSerializedSize, so the size agrees with the
        // bytes written.
        SingleIntMessage singleIntMessage = this.header;
        if (singleIntMessage != null) {
            codedOutputByteBufferNano.writeMessage(1, singleIntMessage);
        }
        DualFlagMessage dualFlagMessage = this.flags;
        if (dualFlagMessage != null) {
            codedOutputByteBufferNano.writeMessage(2, dualFlagMessage);
        }
        EnabledFlag enabledFlag = this.body;
        if (enabledFlag != null) {
            codedOutputByteBufferNano.writeMessage(3, enabledFlag);
        }
        FlagMessage2 flagMessage2 = this.footer;
        if (flagMessage2 != null) {
            codedOutputByteBufferNano.writeMessage(4, flagMessage2);
        }
    }
}
