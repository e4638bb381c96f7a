/*
 * Protobuf nano record with a timestamp, code and label, two repeated nested lists of
 * ItemListMessage and ItemEntry, and a flag. The constructor points both lists at shared empty
 * arrays. mergeFrom appends decoded elements by building larger arrays, and writeTo and
 * computeSerializedSize walk the lists in field order, skipping nulls. parseFrom creates a fresh
 * instance and merges a byte array into it.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class RecordBundle extends NanoMessage {
    public static final Parcelable.Creator<RecordBundle> CREATOR = new MessageCreator<>(RecordBundle.class);
    /**
     * Field 1, int64, written even when 0.
     */
    public long timestamp = 0;
    /**
     * Field 2, int32, written even when 0; a negative code costs 11 bytes.
     */
    public int code = 0;
    /**
     * Field 3, written even when empty.
     */
    public String label = "";
    /**
     * Field 4. Starts as the shared empty array and is replaced, never written into, by mergeFrom.
     */
    public ItemListMessage[] entries;
    /**
     * Field 5. Starts as ItemEntry.pool and grows the same way as entries.
     */
    public ItemEntry[] items;
    /**
     * Field 6, encoded only when true.
     */
    public boolean flagged = false;

    public RecordBundle() {
        // The shared empty arrays are created once under the init lock.
        if (ItemListMessage.emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Rechecked under the lock because another thread may have created the array after
                // the first test.
                if (ItemListMessage.emptyArray == null) {
                    ItemListMessage.emptyArray = new ItemListMessage[0];
                }
            }
        }
        this.entries = ItemListMessage.emptyArray;
        if (ItemEntry.pool == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Same double check for the ItemEntry empty array.
                if (ItemEntry.pool == null) {
                    ItemEntry.pool = new ItemEntry[0];
                }
            }
        }
        this.items = ItemEntry.pool;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // An int64 costs a tag byte plus a varint of 1 to 10 bytes. timestamp 0 gives 2 and code 0
        // adds another 2.
        int size = 0 + CodedOutputByteBufferNano.computeInt64Size(1, this.timestamp);
        int size2 = ((int) size) + CodedOutputByteBufferNano.computeInt32Size(2, this.code);
        int size3 = ((int) size2) + CodedOutputByteBufferNano.computeStringSize(3, this.label);
        if (this.entries != null && this.entries.length > 0) {
            int i = 0;
            while (true) {
                int size4 = size3;
                if (i >= this.entries.length) {
                    break;
                }
                // Null list elements are skipped, matching writeTo.
                ItemListMessage element = this.entries[i];
                if (element != null) {
                    size4 = ((int) size4) + CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
                size3 = size4;
                i++;
            }
        }
        // Each non-null ItemEntry adds tag, length prefix and its own computed size.
        if (this.items != null && this.items.length > 0) {
            for (int i2 = 0; i2 < this.items.length; i2++) {
                ItemEntry element2 = this.items[i2];
                if (element2 != null) {
                    size3 = ((int) size3) + CodedOutputByteBufferNano.computeMessageSize(5, element2);
                }
            }
        }
        if (this.flagged) {
            // A true flag adds 2 bytes, tag plus value.
            return ((int) size3) + CodedOutputByteBufferNano.computeBoolSize(6, false);
        }
        return size3;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8 and 16 are varint fields 1 and 2, 26 is field 3 as a string, 34 and 42 are
            // message fields 4 and 5, and 48 is field 6 as a varint.
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (tag != 34) {
                            if (tag != 42) {
                                if (tag != 48) {
                                    if (!input.skipField(tag)) {
                                        return this;
                                    }
                                } else {
                                    this.flagged = input.readBool();
                                }
                            } else {
                                // Counts the run of consecutive field 5 entries and rewinds, so,
                                // for example, 1 existing item plus a run of 2 yields an array of
                                // 3 with the old item kept at index 0.
                                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                                int i = this.items == null ? 0 : this.items.length;
                                ItemEntry[] newArray = new ItemEntry[i + arrayLength];
                                if (i != 0) {
                                    System.arraycopy(this.items, 0, newArray, 0, i);
                                }
                                // Each element but the last consumes the next field 5 tag; the
                                // last leaves the tag after the run for the outer loop.
                                for (int i2 = i; i2 < newArray.length - 1; i2++) {
                                    newArray[i2] = new ItemEntry();
                                    input.readMessage(newArray[i2]);
                                    input.readTag();
                                }
                                newArray[newArray.length - 1] = new ItemEntry();
                                input.readMessage(newArray[newArray.length - 1]);
                                this.items = newArray;
                            }
                        } else {
                            // Field 4 runs are appended to entries by the same counting and
                            // copying steps.
                            int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                            int i3 = this.entries == null ? 0 : this.entries.length;
                            ItemListMessage[] newArray2 = new ItemListMessage[i3 + arrayLength2];
                            if (i3 != 0) {
                                System.arraycopy(this.entries, 0, newArray2, 0, i3);
                            }
                            for (int i4 = i3; i4 < newArray2.length - 1; i4++) {
                                newArray2[i4] = new ItemListMessage();
                                input.readMessage(newArray2[i4]);
                                input.readTag();
                            }
                            newArray2[newArray2.length - 1] = new ItemListMessage();
                            input.readMessage(newArray2[newArray2.length - 1]);
                            this.entries = newArray2;
                        }
                    } else {
                        this.label = input.readString();
                    }
                } else {
                    this.code = input.readInt32();
                }
            } else {
                this.timestamp = input.readInt64();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt64(1, this.timestamp);
        output.writeInt32(2, this.code);
        output.writeString(3, this.label);
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                ItemListMessage element = this.entries[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.items != null && this.items.length > 0) {
            for (int i2 = 0; i2 < this.items.length; i2++) {
                ItemEntry element2 = this.items[i2];
                if (element2 != null) {
                    output.writeMessage(5, element2);
                }
            }
        }
        if (this.flagged) {
            output.writeBool(6, this.flagged);
        }
    }

    /**
     * Builds a new RecordBundle from serialized bytes.
     */
    public static RecordBundle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        RecordBundle bundle = new RecordBundle();
        // MessageNano.mergeFrom throws InvalidProtocolBufferNanoException on malformed bytes, in
        // which case no bundle is returned.
        MessageNano.mergeFrom(bundle, data);
        return bundle;
    }
}
