/*
 * Encodes a string map as repeated length-delimited entries, each a nested MapEntry message with a
 * key and a value. Writing sizes each entry through computeMessageSize before writeMessage emits
 * its length prefix. Reading builds one MapEntry per field-1 record and appends it, so order and
 * duplicate keys survive a round trip.
 */
package proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.Arrays;

/** A string-to-string map preference value: field 1, repeated MapEntry {1 key, 2 value}. */
public final class MapProto extends MessageNano {
    /**
     * Kept as an array in wire order; nothing here merges entries that share a key.
     */
    public MapEntry[] entries = new MapEntry[0];

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        for (MapEntry entry : entries) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, entry);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (MapEntry entry : entries) {
            output.writeMessage(1, entry);
        }
    }

    @Override
    public MapProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) return this;
            if (tag == 10) {
                MapEntry entry = new MapEntry();
                input.readMessage(entry);
                // The entry is appended only after it has been fully read, so an exception inside
                // readMessage leaves no half-filled entry in the array.
                entries = Arrays.copyOf(entries, entries.length + 1);
                entries[entries.length - 1] = entry;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    public static final class MapEntry extends MessageNano {
        public String key = "";
        public String value = "";

        @Override
        protected int computeSerializedSize() {
            // Both fields are counted even when empty, so an entry with an empty key and value
            // still costs 4 bytes here, plus 2 for its outer tag and length.
            return CodedOutputByteBufferNano.computeStringSize(1, key)
                    + CodedOutputByteBufferNano.computeStringSize(2, value);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, key);
            output.writeString(2, value);
        }

        @Override
        public MapEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a later copy of
                // either replaces the earlier one.
                if (tag == 10) key = input.readString();
                else if (tag == 18) value = input.readString();
                else if (!input.skipField(tag)) return this;
            }
        }
    }
}
