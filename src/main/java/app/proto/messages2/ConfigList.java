/*
 * Protobuf nano message of eight optional strings plus a repeated Item submessage at field 10;
 * Item holds a key and a data string. Each string is written only when non-empty, and items
 * entries are written one by one, skipping null slots. mergeFrom appends incoming items to any
 * already present, so merging twice accumulates entries instead of replacing them. The constructor
 * points items at one shared zero-length array.
 */
package app.proto.messages2;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import parcel.MessageCreator;
import parcel.NanoMessage;

public final class ConfigList extends NanoMessage {
    public static final Parcelable.Creator<ConfigList> CREATOR = new MessageCreator<>(ConfigList.class);
    public String name = "";
    public String type = "";
    public String label = "";
    public String value = "";
    public String extra = "";
    public String hint = "";
    public String note = "";
    public String code = "";
    /**
     * Never null after construction, but size and write still guard against null because the
     * public field can be reassigned.
     */
    public Item[] items;

    public ConfigList() {
        // Double-checked lazy init: the unlocked read skips the lock once the array exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (Item._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Item._emptyArray == null) {
                    Item._emptyArray = new Item[0];
                }
            }
        }
        // Sharing the empty array is harmless because mergeFrom always copies into a new array
        // instead of writing into the existing one.
        items = Item._emptyArray;
        cachedSize = -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (!type.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, type);
        }
        if (!label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, label);
        }
        if (!value.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, value);
        }
        if (!extra.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, extra);
        }
        if (!hint.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, hint);
        }
        if (!note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, note);
        }
        if (!code.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, code);
        }
        // Field 9 is not used; items occupy field 10, with each entry as its own length-delimited
        // record.
        if (items != null
                && items.length > 0) {
            for (int i = 0;i < items.length; i++) {
                Item e = items[i];
                // Null slots are skipped here and in writeTo alike, which keeps the size and the
                // output in step.
                if (e != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(10, e);
                }
            }
        }
        return size;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                name = input.readString();
            } else if (tag == 18) {
                type = input.readString();
            } else if (tag == 26) {
                label = input.readString();
            } else if (tag == 34) {
                value = input.readString();
            } else if (tag == 42) {
                extra = input.readString();
            } else if (tag == 50) {
                hint = input.readString();
            } else if (tag == 58) {
                note = input.readString();
            } else if (tag == 66) {
                code = input.readString();
            } else if (tag == 82) {
                // Counts how many tag-82 records follow back to back, starting with the one just
                // read, and leaves the input positioned at the first record's body.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                // Example: 2 items already held and 3 incoming records give a 5-slot array; the
                // old 2 are copied to slots 0 and 1, and slots 2 to 4 are read.
                int i = items == null ? 0 : items.length;
                Item[] newArray = new Item[i + arrayLength];
                if (i != 0) {
                    System.arraycopy(items, 0, newArray, 0, i);
                }
                for (; i < newArray.length - 1; i++) {
                    newArray[i] = new Item();
                    input.readMessage(newArray[i]);
                    // Between records, the next tag 82 is consumed so that readMessage starts on a
                    // body; the last record is read without this because the tag after it belongs
                    // to the outer loop.
                    input.readTag();
                }
                // Last one without readTag.
                newArray[i] = new Item();
                input.readMessage(newArray[i]);
                // items is replaced only after every record is read, so an IOException midway
                // leaves the old array in place.
                items = newArray;
            } else {
                // Unknown tags, including field 9 if present, are skipped; an end-group tag stops
                // the read.
                if (!input.skipField(tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (!type.equals("")) {
            output.writeString(2, type);
        }
        if (!label.equals("")) {
            output.writeString(3, label);
        }
        if (!value.equals("")) {
            output.writeString(4, value);
        }
        if (!extra.equals("")) {
            output.writeString(5, extra);
        }
        if (!hint.equals("")) {
            output.writeString(6, hint);
        }
        if (!note.equals("")) {
            output.writeString(7, note);
        }
        if (!code.equals("")) {
            output.writeString(8, code);
        }
        if (items != null && items.length > 0) {
            for (int i = 0;i < items.length; i++) {
                Item messageElement = items[i];
                if (messageElement != null) {
                    output.writeMessage(10, messageElement);
                }
            }
        }
    }

    /**
     * Key-data pair stored in items. Both strings are optional and omitted when empty, so an Item
     * with both empty serializes to zero bytes but still appears in the parent as a 2-byte record.
     */
    public static final class Item extends NanoMessage {
        /**
         * Zero-length array shared by all ConfigList instances, set once under InternalNano.LAZY_INIT_LOCK.
         */
        public static volatile Item[] _emptyArray;

        public static final Parcelable.Creator<Item> CREATOR = new MessageCreator<>(Item.class);
        public String key = "";
        public String data = "";

        public Item() {
            cachedSize = -1;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int computeSerializedSize() {
            int size = 0;
            if (!key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (!data.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, data);
            }
            return size;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    key = input.readString();
                } else if (tag == 18) {
                    data = input.readString();
                } else {
                    if (!input.skipField(tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.equals("")) {
                output.writeString(1, key);
            }
            if (!data.equals("")) {
                output.writeString(2, data);
            }
        }
    }
}
