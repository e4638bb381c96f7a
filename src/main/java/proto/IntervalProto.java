/*
 * Carries four millisecond longs as protobuf fields 1 to 4. computeSerializedSize and writeTo
 * share the same skip-if-zero test, so the agreed size matches the bytes written. mergeFrom leaves
 * any unwritten field at the zero a new instance already holds.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * A recurring time window of a preference (see prefs.multiprocess.TimeInterval), all in ms:
 * 1 interval, 2 offset, 3 firstOccur, 4 lastOccur. Zeros are not written.
 */
public final class IntervalProto extends MessageNano {
    public long interval;
    public long offset;
    public long firstOccur;
    public long lastOccur;

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        // Example: an interval of 3600000 needs a 4-byte varint plus a 1-byte tag, 5 bytes in all;
        // a negative value would take 11.
        if (interval != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, interval);
        if (offset != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, offset);
        if (firstOccur != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, firstOccur);
        if (lastOccur != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, lastOccur);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (interval != 0L) output.writeInt64(1, interval);
        if (offset != 0L) output.writeInt64(2, offset);
        if (firstOccur != 0L) output.writeInt64(3, firstOccur);
        if (lastOccur != 0L) output.writeInt64(4, lastOccur);
    }

    @Override
    public IntervalProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: return this;
                // Each tag is the field number times 8 plus wire type 0, giving 8, 16, 24 and 32;
                // a repeated tag overwrites the earlier value.
                case 8: interval = input.readInt64(); break;
                case 16: offset = input.readInt64(); break;
                case 24: firstOccur = input.readInt64(); break;
                case 32: lastOccur = input.readInt64(); break;
                // Unknown fields are skipped, and a false return from skipField ends parsing with
                // what was read so far.
                default: if (!input.skipField(tag)) return this;
            }
        }
    }
}
