/*
 * Describes a typed, named list. It has an int type on field 1, a name on field 2, repeated
 * EnumPair items on field 3, a one-of value on fields 4 to 7 selected by valueCase, and a pattern
 * string on field 100. mergeFrom grows items by appending each run of field 3 entries to the
 * existing array. The size and write methods always emit type and name, and emit pattern only when
 * it differs from "*". The two methods must keep the same order and conditions.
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

public final class ItemListMessage extends NanoMessage {
    public static volatile ItemListMessage[] emptyArray;
    public static final Parcelable.Creator<ItemListMessage> CREATOR = new MessageCreator<>(ItemListMessage.class);
    // Field number of the message currently held in value; 0 when none is set.
    public int valueCase = 0;
    /**
     * Defaults to 1. mergeFrom only accepts values from 1 to 15.
     */
    public int type = 1;
    public String name = "";
    public EnumPair[] items;
    /**
     * "*" is the default, and that default is left off the wire.
     */
    public String pattern;
    /**
     * Holds a LabeledStrings, TripleFlagMessage, TextMessage or IntBoolPair for cases 4 to 7
     * respectively.
     */
    public NanoMessage value;

    public ItemListMessage() {
        // Every instance starts with the same shared zero-length array, created once under
        // InternalNano.LAZY_INIT_LOCK. It has no slots, so items is always replaced rather than written into.
        if (EnumPair.pool == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EnumPair.pool == null) {
                    EnumPair.pool = new EnumPair[0];
                }
            }
        }
        this.items = EnumPair.pool;
        this.pattern = "*";
        this.valueCase = 0;
        this.value = null;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // type and name are counted unconditionally, so even the default 1 and an empty name take
        // bytes. For example, type 1 and name "" add 2 + 2 = 4 bytes.
        int typeSize = CodedOutputByteBufferNano.computeInt32Size(1, type) + 0;
        int k = typeSize + CodedOutputByteBufferNano.computeStringSize(2, name);
        EnumPair[] currentItems = this.items;
        // Null entries in items are skipped, and a null or empty array adds nothing.
        if (currentItems != null && currentItems.length > 0) {
            int i = 0;
            while (true) {
                EnumPair[] itemArray = this.items;
                if (i >= itemArray.length) {
                    break;
                }
                EnumPair holder = itemArray[i];
                if (holder != null) {
                    k += CodedOutputByteBufferNano.computeMessageSize(3, holder);
                }
                i++;
            }
        }
        // At most one of these four branches matches the single valueCase.
        if (this.valueCase == 4) {
            k += CodedOutputByteBufferNano.computeMessageSize(4, this.value);
        }
        if (this.valueCase == 5) {
            k += CodedOutputByteBufferNano.computeMessageSize(5, this.value);
        }
        if (this.valueCase == 6) {
            k += CodedOutputByteBufferNano.computeMessageSize(6, this.value);
        }
        if (this.valueCase == 7) {
            k += CodedOutputByteBufferNano.computeMessageSize(7, this.value);
        }
        // Field 100 needs a two-byte tag, so a pattern of "ab" adds 2 + 1 + 2 = 5 bytes.
        return !pattern.equals("*") ? k + CodedOutputByteBufferNano.computeStringSize(100, pattern) : k;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int tag = codedInputByteBufferNano.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint.
            if (tag == 8) {
                int value = codedInputByteBufferNano.readInt32();
                // Values outside 1 to 15 are read and dropped, leaving type at its previous value.
                switch (value) {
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
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        type = value;
                        break;
                }
            } else if (tag == 18) {
                name = codedInputByteBufferNano.readString();
            } else if (tag == 26) {
                // Counts how many field 3 entries follow one another from this point. newItems
                // then holds the old items plus that many new ones.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                EnumPair[] oldItems = items;
                int length = oldItems == null ? 0 : oldItems.length;
                EnumPair[] newItems = new EnumPair[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(oldItems, 0, newItems, 0, length);
                }
                // Reads each entry and consumes the tag of the following entry in the run. For
                // example, 2 existing items and a run of 3 give an array of 5. Indexes 2 and 3 are
                // read with a readTag after each, and index 4 is read below without one.
                while (length < newItems.length - 1) {
                    newItems[length] = new EnumPair();
                    codedInputByteBufferNano.readMessage(newItems[length]);
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                // The last entry of the run is read without consuming another tag, so the outer
                // loop's readTag sees the next field.
                newItems[length] = new EnumPair();
                codedInputByteBufferNano.readMessage(newItems[length]);
                items = newItems;
            } else if (tag == 34) {
                // Switching to case 4 replaces value with a new LabeledStrings. A repeated field 4
                // merges into the existing one.
                if (valueCase != 4) {
                    value = new LabeledStrings();
                }
                codedInputByteBufferNano.readMessage(value);
                valueCase = 4;
            } else if (tag == 42) {
                if (valueCase != 5) {
                    value = new TripleFlagMessage();
                }
                codedInputByteBufferNano.readMessage(value);
                valueCase = 5;
            } else if (tag == 50) {
                if (valueCase != 6) {
                    value = new TextMessage();
                }
                codedInputByteBufferNano.readMessage(value);
                valueCase = 6;
            } else if (tag == 58) {
                if (valueCase != 7) {
                    value = new IntBoolPair();
                }
                codedInputByteBufferNano.readMessage(value);
                valueCase = 7;
            } else if (tag != 802) {
                if (!codedInputByteBufferNano.skipField(tag)) {
                    return this;
                }
            } else {
                pattern = codedInputByteBufferNano.readString();
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Written even at their defaults, matching computeSerializedSize.
        codedOutputByteBufferNano.writeInt32(1, type);
        codedOutputByteBufferNano.writeString(2, name);
        EnumPair[] currentItems = this.items;
        if (currentItems != null && currentItems.length > 0) {
            int i = 0;
            while (true) {
                EnumPair[] itemArray = this.items;
                if (i >= itemArray.length) {
                    break;
                }
                EnumPair holder = itemArray[i];
                if (holder != null) {
                    codedOutputByteBufferNano.writeMessage(3, holder);
                }
                i++;
            }
        }
        if (this.valueCase == 4) {
            codedOutputByteBufferNano.writeMessage(4, this.value);
        }
        if (this.valueCase == 5) {
            codedOutputByteBufferNano.writeMessage(5, this.value);
        }
        if (this.valueCase == 6) {
            codedOutputByteBufferNano.writeMessage(6, this.value);
        }
        if (this.valueCase == 7) {
            codedOutputByteBufferNano.writeMessage(7, this.value);
        }
        // Must use the same "*" test as computeSerializedSize, or the size and the output disagree.
        if (!pattern.equals("*")) {
            codedOutputByteBufferNano.writeString(100, pattern);
        }
    }

    /**
     * Returns value as a TripleFlagMessage only when valueCase is 5, otherwise null.
     */
    public final TripleFlagMessage getValue5() {
        return this.valueCase == 5 ? (TripleFlagMessage) this.value : null;
    }
}
