/*
 * Encodes and decodes an int array as repeated protobuf field 1 through the nano runtime.
 * computeSerializedSize and writeTo walk values in the same order and must stay in step, and
 * mergeFrom appends each value it reads.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** An int array preference value: field 1, repeated, one tag per value. */
public final class IntArrayProto extends MessageNano {
    public int[] values = WireFormatNano.EMPTY_INT_ARRAY;

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        for (int value : values) {
            // Each value costs a tag plus a varint: 5 costs 2 bytes, 300 costs 3, and any negative
            // value costs 11.
            size += CodedOutputByteBufferNano.computeInt32Size(1, value);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (int value : values) {
            output.writeInt32(1, value);
        }
    }

    @Override
    public IntArrayProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) return this;
            if (tag == 8) {
                // The array grows by one per value, so calling mergeFrom on a filled instance
                // appends after the old values.
                values = Arrays.copyOf(values, values.length + 1);
                values[values.length - 1] = input.readInt32();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
