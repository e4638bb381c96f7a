/*
 * Wraps a service reply as a status, a message and raw payload bytes in protobuf fields 1 to 3.
 * The constructor sets the empty defaults that the write-side checks compare against, so a default
 * instance serializes to zero bytes. mergeFrom overwrites each field it meets and passes unknown
 * tags to parseUnknownField.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Envelope of every reply of the app's protobuf services: 1 int32 status (0 = ok), 2 string
 * message, 3 bytes data (the serialized reply message). Fields are written only when set.
 */
public final class ProtoResponse extends MessageNano {

    public int status;
    public String message;
    public byte[] data;

    /**
     * Starts from the same empty values the write-side checks test, so fields never assigned are
     * not written; a cachedSize of -1 marks the size as not yet computed.
     */
    public ProtoResponse() {
        this.status = 0;
        this.message = "";
        this.data = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.status);
        }
        if (!this.message.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.message);
        }
        // Example: a 3-byte payload costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all; an
        // empty payload is omitted.
        if (this.data.length != 0) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.data);
        }
        return size;
    }

    @Override
    public ProtoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                this.status = input.readInt32();
            } else if (tag == 18) {
                this.message = input.readString();
            } else if (tag == 26) {
                this.data = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.status != 0) {
            output.writeInt32(1, this.status);
        }
        if (!this.message.equals("")) {
            output.writeString(2, this.message);
        }
        if (this.data.length != 0) {
            output.writeBytes(3, this.data);
        }
    }
}
