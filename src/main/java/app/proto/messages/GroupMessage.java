/*
 * Holds a string name and a repeated list of key/value items as fields 1 and 2, and serializes
 * them in the nano wire format. Each GroupMessage starts its item array as one shared zero-length
 * array, kept in the nested item class and created lazily under the library lock. Parsing appends
 * items to the current array, growing it once per run of consecutive field-2 tags rather than once
 * per item.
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

public final class GroupMessage extends NanoMessage {

    public static final Parcelable.Creator<GroupMessage> CREATOR =
            new MessageCreator<>(GroupMessage.class);

    public String name = "";
    /**
     * May be the shared empty array or null, and may contain null slots. The size and write loops
     * both skip null slots.
     */
    public GroupItemMessage[] entries;

    public GroupMessage() {
        // Shared empty array, created once under the lock
        if (GroupItemMessage.cachedItems == null) {
            // Double-checked locking: the volatile cachedItems lets the second check see another
            // thread's assignment, so the assignment inside the lock runs at most once.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (GroupItemMessage.cachedItems == null) {
                    GroupItemMessage.cachedItems = new GroupItemMessage[0];
                }
            }
        }
        // The array has zero length, so none of its slots can be written. mergeFrom copies into a
        // new array before adding items, so other instances never see them.
        entries = GroupItemMessage.cachedItems;
        // -1 means the size has not been computed yet
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = 0;
        serializedSize += CodedOutputByteBufferNano.computeStringSize(1, name);
        // Each non-null item adds tag 18, its length varint and its own size. An item with an
        // empty key and an empty value counts 2 bytes.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                GroupItemMessage entry = entries[i];
                if (entry != null) {
                    serializedSize += CodedOutputByteBufferNano.computeMessageSize(2, entry);
                }
            }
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
                    name = input.readString();
                    break;
                case 18:
                    // Counts how many field-18 tags follow in a row, starting with the one just
                    // read, and then rewinds. This lets the array be sized once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // The new length is the existing items plus the run. With 2 items kept and a
                    // run of 3, the length is 5 and the new items fill indexes 2 to 4.
                    GroupItemMessage[] array = new GroupItemMessage[
                            (entries == null ? 0 : entries.length) + arrayLength
                            ];
                    if (entries != null) {
                        System.arraycopy(entries, 0, array, 0,
                                entries.length);
                    }
                    int index = entries == null ? 0 : entries.length;
                    // Each item except the last is followed by reading the next tag, which is the
                    // 18 already counted. The tag that follows the last item is left for the outer
                    // loop.
                    while (index < array.length - 1) {
                        array[index] = new GroupItemMessage();
                        input.readMessage(array[index]);
                        input.readTag();
                        index++;
                    }
                    array[index] = new GroupItemMessage();
                    input.readMessage(array[index]);
                    entries = array;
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
        output.writeString(1, name);
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                GroupItemMessage entry = entries[i];
                if (entry != null) {
                    output.writeMessage(2, entry);
                }
            }
        }
    }

    public static final class GroupItemMessage extends NanoMessage {

        /**
         * Shared zero-length array used as the starting value of GroupMessage.entries. It is
         * volatile for the lazy check in that constructor.
         */
        public static volatile GroupItemMessage[] cachedItems;

        public static final Parcelable.Creator<GroupItemMessage> CREATOR =
                new MessageCreator<>(GroupItemMessage.class);

        public String key = "";
        public String value = "";

        public GroupItemMessage() {
            // -1 means the size has not been computed yet
            cachedSize = -1;
        }

        @Override
        public int computeSerializedSize() {
            int serializedSize = 0;
            if (!key.equals("")) {
                serializedSize += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (!value.equals("")) {
                serializedSize += CodedOutputByteBufferNano.computeStringSize(2, value);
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
                        key = input.readString();
                        break;
                    case 18:
                        value = input.readString();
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
            if (!key.equals("")) {
                output.writeString(1, key);
            }
            if (!value.equals("")) {
                output.writeString(2, value);
            }
        }
    }
}
