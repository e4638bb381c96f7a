/*
 * Holds a repeated field 1 of RecordMessage entries in the protobuf nano format, with a Parcelable
 * CREATOR. Null entries are left out of both the size and the output, and decoding extends the
 * current items array instead of replacing its contents.
 */
package ai.response;

import android.os.Parcelable;

public final class RecordListMessage extends parcel.NanoMessage {

    /**
     * Shared zero-length array of this type, created on first use by the RecordGroupMessage
     * constructor.
     */
    public static volatile RecordListMessage[] cachedEmpty;

    public static final Parcelable.Creator<RecordListMessage> CREATOR = new parcel.MessageCreator<>(RecordListMessage.class);

    public RecordMessage[] items;

    public RecordListMessage() {
        // Under the nano lock the shared empty RecordMessage array is created once, so items
        // starts out empty and non-null.
        if (RecordMessage.cachedEmpty == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (RecordMessage.cachedEmpty == null) {
                    RecordMessage.cachedEmpty = new RecordMessage[0];
                }
            }
        }
        items = RecordMessage.cachedEmpty;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.items != null && this.items.length > 0) {
            for (RecordMessage record : this.items) {
                if (record != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, record);
                }
            }
        }
        return size;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // arrayLength counts this tag and each immediately following tag 10 without
                // consuming them; the new array is the old length plus that count.
                int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.items == null ? 0 : this.items.length;
                RecordMessage[] newArray = new RecordMessage[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, i);
                }
                // Each element before the last is followed by its repeated tag, which readTag
                // consumes; with one existing item and arrayLength 2, index 1 is read in the loop
                // and index 2 after it.
                while (i < newArray.length - 1) {
                    newArray[i] = new RecordMessage();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new RecordMessage();
                input.readMessage(newArray[i]);
                this.items = newArray;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.items != null && this.items.length > 0) {
            for (RecordMessage record : this.items) {
                if (record != null) {
                    output.writeMessage(1, record);
                }
            }
        }
    }
}
