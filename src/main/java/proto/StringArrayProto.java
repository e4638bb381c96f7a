/*
 * Encodes a string array as repeated protobuf field 1, writing each value as its own
 * length-delimited record in array order; mergeFrom reads them back by appending one slot per tag
 * 10.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/** A string array preference value: field 1, repeated. */
public final class StringArrayProto extends MessageNano {
    public String[] values = WireFormatNano.EMPTY_STRING_ARRAY;

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        for (String value : values) {
            // Empty strings are kept: the array ["a", ""] costs 3 + 2 = 5 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(1, value);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (String value : values) {
            output.writeString(1, value);
        }
    }

    @Override
    public StringArrayProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) return this;
            if (tag == 10) {
                // Appends after any values already present, so merging twice concatenates.
                values = Arrays.copyOf(values, values.length + 1);
                values[values.length - 1] = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }
}
