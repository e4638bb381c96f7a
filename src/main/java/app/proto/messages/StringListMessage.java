/*
 * Holds a repeated string field 1 as an array and serializes it as one tagged, length-prefixed
 * entry for each non-null element. The size is the data bytes plus one tag byte per counted
 * element, and writeTo skips the same null elements, so the two agree. Parsing appends each run of
 * consecutive field-1 tags to the existing array in a single resize.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class StringListMessage extends NanoMessage {

    public static final Parcelable.Creator<StringListMessage> CREATOR =
            new MessageCreator<>(StringListMessage.class);

    /**
     * Starts as the library's shared empty array. mergeFrom never writes into it; it only copies
     * from it.
     */
    public String[] values = WireFormatNano.EMPTY_STRING_ARRAY;

    public StringListMessage() {
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        if (values != null && values.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < values.length; i++) {
                String value = values[i];
                if (value != null) {
                    count++;
                    // Counts the length prefix plus the UTF-8 bytes, without the tag, so "hi"
                    // gives 1 + 2 = 3.
                    int length = CodedOutputByteBufferNano.computeStringSizeNoTag(value);
                    dataSize += length;
                }
            }
            serializedSize += dataSize;
            // one tag byte per element
            serializedSize += count * 1;
        }
        return serializedSize;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Counts the run of tag-10 entries starting here and then rewinds, so the
                    // array grows only once. Three strings in a row on an empty list make an array
                    // of length 3.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    String[] array = new String[(values == null ? 0 : values.length) + arrayLength];
                    if (values != null) {
                        System.arraycopy(values, 0, array, 0, values.length);
                    }
                    int index = values == null ? 0 : values.length;
                    // Between strings, the next tag, already known to be 10, is read and dropped.
                    // After the last string, the next tag is left for the outer readTag.
                    while (index < array.length - 1) {
                        array[index] = input.readString();
                        input.readTag();
                        index++;
                    }
                    array[index] = input.readString();
                    values = array;
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                String value = values[i];
                if (value != null) {
                    output.writeString(1, value);
                }
            }
        }
    }
}
