/*
 * Holds a version number and a list of entry messages as protobuf fields 1 and 2. parseFrom turns
 * raw bytes into a new instance, and mergeFrom appends each entry it reads to the array in wire
 * order.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * A set of preference entries with a version: the store's policy (remote config pages) and each
 * page's local file. Fields: 1 int64 version, 2 repeated EntryProto entries.
 */
public final class PolicyProto extends MessageNano {
    public long version;
    public EntryProto[] entries = new EntryProto[0];

    /**
     * Decodes a whole byte array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static PolicyProto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PolicyProto(), data);
    }

    @Override
    protected int computeSerializedSize() {
        // A version of 0 is left out of both the size and the output, so it reads back as the
        // default 0.
        int size = version != 0L ? CodedOutputByteBufferNano.computeInt64Size(1, version) : 0;
        for (EntryProto entry : entries) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, entry);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (version != 0L) output.writeInt64(1, version);
        for (EntryProto entry : entries) {
            output.writeMessage(2, entry);
        }
    }

    @Override
    public PolicyProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) return this;
            if (tag == 8) {
                version = input.readInt64();
            } else if (tag == 18) {
                EntryProto entry = new EntryProto();
                input.readMessage(entry);
                // Each entry is appended only after it has been read in full, so repeated entries
                // keep the order they arrived in.
                entries = Arrays.copyOf(entries, entries.length + 1);
                entries[entries.length - 1] = entry;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
