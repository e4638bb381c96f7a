/*
 * Protobuf nano message for one item: a title, rank, kind and depth, a repeated Envelope field and
 * a repeated string field. On each merge, mergeFrom grows the repeated fields by allocating a
 * larger array and copying the old entries first, so merging two inputs concatenates their lists.
 * computeSerializedSize and writeTo apply the same skip rules: rank 0, depth -1 and null elements
 * are left out. That keeps the computed size equal to the bytes written.
 */
package app.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class ItemEntry extends NanoMessage {
    public static final Parcelable.Creator<ItemEntry> CREATOR = new MessageCreator<>(ItemEntry.class);
    /**
     * Shared zero-length array, created lazily under InternalNano.LAZY_INIT_LOCK, that
     * RecordBundle uses as the initial value of its items field.
     */
    public static volatile ItemEntry[] pool = null;
    /**
     * Written even when empty, costing at least 2 bytes: tag plus zero length.
     */
    public String title = "";
    /**
     * Omitted from the encoding when 0.
     */
    public int rank = 0;
    /**
     * Written even when 0, and mergeFrom keeps it within 0..10.
     */
    public int kind = 0;
    public Envelope[] children;
    /**
     * Omitted when -1, so -1 acts as the unset value.
     */
    public int depth = -1;
    /**
     * Starts as the library's shared empty string array; mergeFrom replaces it rather than writing
     * into it.
     */
    public String[] tags = WireFormatNano.EMPTY_STRING_ARRAY;

    /**
     * children starts as the shared zero-length Envelope array, created once under InternalNano.LAZY_INIT_LOCK.
     */
    public ItemEntry() {
        // The second test inside the lock covers a thread that created the array between this test
        // and taking the lock.
        if (Envelope.emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Envelope.emptyArray == null) {
                    Envelope.emptyArray = new Envelope[0];
                }
            }
        }
        this.children = Envelope.emptyArray;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0 + CodedOutputByteBufferNano.computeStringSize(1, this.title);
        if (this.rank != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.rank);
        }
        int size2 = size + CodedOutputByteBufferNano.computeInt32Size(3, this.kind);
        // Null elements are skipped, matching writeTo; each present element adds tag, length
        // prefix and its own serialized size.
        if (this.children != null && this.children.length > 0) {
            int i = 0;
            while (true) {
                int size3 = size2;
                if (i >= this.children.length) {
                    break;
                }
                Envelope element = this.children[i];
                if (element != null) {
                    size3 = ((int) size3) + CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
                size2 = size3;
                i++;
            }
        }
        if (this.depth != -1) {
            size2 = ((int) size2) + CodedOutputByteBufferNano.computeInt32Size(5, this.depth);
        }
        if (this.tags != null && this.tags.length > 0) {
            // dataCount counts only non-null strings. For example, tags {"ab", null, "c"} give
            // dataSize 3 + 2 = 5 and dataCount 2, adding 7 bytes.
            int dataCount = 0;
            int dataSize = 0;
            for (int i2 = 0; i2 < this.tags.length; i2++) {
                String element2 = this.tags[i2];
                if (element2 != null) {
                    dataCount++;
                    int encodedLength = CodedOutputByteBufferNano.computeStringSizeNoTag(element2);
                    dataSize += encodedLength;
                }
            }
            // Each string adds its length prefix and data, plus one tag byte.
            return ((int) size2) + dataSize + dataCount;
        }
        return size2;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Tag 10 is field 1, length-delimited; a later occurrence overwrites the title.
                this.title = input.readString();
            } else if (tag == 16) {
                this.rank = input.readInt32();
            } else if (tag == 24) {
                // Tag 24 is field 3, varint. An out-of-range kind such as 11 leaves the previous
                // kind in place.
                int value = input.readInt32();
                // Values outside 0..10 are ignored.
                switch (value) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        this.kind = value;
                        break;
                }
            } else if (tag == 34) {
                // getRepeatedFieldArrayLength counts the run of consecutive field 4 entries
                // starting at the one just tagged and rewinds the input, so the whole run is read
                // in one growth step.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                // A null array is treated as empty, so the new array holds only the decoded run.
                int i = this.children == null ? 0 : this.children.length;
                Envelope[] newArray = new Envelope[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(this.children, 0, newArray, 0, i);
                }
                // Each element except the last is followed by readTag to consume the next field 4
                // tag of the run. The last is read without it, so the outer loop's readTag sees
                // the following field. For example, 2 existing children plus a run of 3 gives
                // length 5, with indexes 2 to 4 filled here.
                for (int i2 = i; i2 < newArray.length - 1; i2++) {
                    newArray[i2] = new Envelope();
                    input.readMessage(newArray[i2]);
                    input.readTag();
                }
                newArray[newArray.length - 1] = new Envelope();
                input.readMessage(newArray[newArray.length - 1]);
                this.children = newArray;
            } else if (tag == 40) {
                this.depth = input.readInt32();
            } else if (tag == 50) {
                // Tag 50 is field 6, length-delimited; runs are counted and appended exactly as
                // for children.
                int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                int i3 = this.tags == null ? 0 : this.tags.length;
                String[] newArray2 = new String[i3 + arrayLength2];
                if (i3 != 0) {
                    System.arraycopy(this.tags, 0, newArray2, 0, i3);
                }
                // Every string but the last consumes the next tag of the run, leaving the tag
                // after the run for the outer loop.
                for (int i4 = i3; i4 < newArray2.length - 1; i4++) {
                    newArray2[i4] = input.readString();
                    input.readTag();
                }
                newArray2[newArray2.length - 1] = input.readString();
                this.tags = newArray2;
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.title);
        // Same rank test as computeSerializedSize, so a zero rank is neither counted nor written.
        if (this.rank != 0) {
            output.writeInt32(2, this.rank);
        }
        output.writeInt32(3, this.kind);
        if (this.children != null && this.children.length > 0) {
            for (int i = 0; i < this.children.length; i++) {
                Envelope element = this.children[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.depth != -1) {
            output.writeInt32(5, this.depth);
        }
        // Null strings are skipped here as in computeSerializedSize, which keeps the two in step.
        if (this.tags != null && this.tags.length > 0) {
            for (int i2 = 0; i2 < this.tags.length; i2++) {
                String element2 = this.tags[i2];
                if (element2 != null) {
                    output.writeString(6, element2);
                }
            }
        }
    }
}
