/*
 * Holds a repeated field 1 of RecordListMessage entries, so a decoded instance is a list of record
 * lists, encoded with protobuf nano and Parcelable through CREATOR. Sizing and writing both leave
 * out null slots, and decoding appends to whatever array groups already holds.
 */
package ai.response;

import android.os.Parcelable;

public final class RecordGroupMessage extends parcel.NanoMessage {

    public static final Parcelable.Creator<RecordGroupMessage> CREATOR = new parcel.MessageCreator<>(RecordGroupMessage.class);

    public RecordListMessage[] groups;

    public RecordGroupMessage() {
        // Creates RecordListMessage's shared zero-length array once under the nano lock, so every
        // fresh message starts with an empty, non-null groups array.
        if (RecordListMessage.cachedEmpty == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (RecordListMessage.cachedEmpty == null) {
                    RecordListMessage.cachedEmpty = new RecordListMessage[0];
                }
            }
        }
        groups = RecordListMessage.cachedEmpty;
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (this.groups != null && this.groups.length > 0) {
            for (RecordListMessage group : this.groups) {
                if (group != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, group);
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
                // Counts this field-1 tag and every one immediately after it, then returns the
                // input to where it was; a run of three gives arrayLength 3.
                int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.groups == null ? 0 : this.groups.length;
                RecordListMessage[] newArray = new RecordListMessage[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.groups, 0, newArray, 0, i);
                }
                // Each element but the last is followed by a repeated tag that is read and
                // dropped; the last is read outside the loop so the outer loop sees the next,
                // different tag. With two old entries and arrayLength 3, slots 2 and 3 fill here
                // and slot 4 below.
                while (i < newArray.length - 1) {
                    newArray[i] = new RecordListMessage();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new RecordListMessage();
                input.readMessage(newArray[i]);
                this.groups = newArray;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.groups != null && this.groups.length > 0) {
            for (RecordListMessage group : this.groups) {
                if (group != null) {
                    output.writeMessage(1, group);
                }
            }
        }
    }
}
