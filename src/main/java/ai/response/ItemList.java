/*
 * Wraps a repeated field 1 of GeoMessage entries for protobuf nano encoding and parceling, with
 * the same layout as ItemBundle. Size and write both walk the array in order and skip null slots,
 * so their totals agree. mergeFrom appends every run of consecutive field-1 messages to the
 * existing array, so repeated merges into one instance keep adding entries instead of replacing
 * them.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemList extends NanoMessage {

    public static final Parcelable.Creator<ItemList> CREATOR = new MessageCreator<>(ItemList.class);

    /**
     * Defaults to GeoMessage's empty array; each merged run swaps in a new, longer array.
     */
    public GeoMessage[] items;

    public ItemList() {
        this.items = GeoMessage.emptyArray();
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final GeoMessage item = this.items[i];
                if (item != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, item);
                }
            }
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 10) {
                // Looks ahead to count consecutive field-1 tags, counting the one already read,
                // then restores the position; the result is never below 1.
                final int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                final GeoMessage[] items = this.items;
                int length;
                if (items == null) {
                    length = 0;
                } else {
                    length = items.length;
                }
                // The new array holds the old entries first, then room for this run, so earlier
                // entries keep their positions.
                final GeoMessage[] newItems = new GeoMessage[count + length];
                if (length != 0) {
                    System.arraycopy(this.items, 0, newItems, 0, length);
                }
                // Example: no existing items and count 1 give one slot; the loop does nothing and
                // slot 0 is read below. With count 3, slots 0 and 1 are read in the loop, each
                // followed by readTag to drop the next field-1 tag, and slot 2 is read last
                // without consuming a tag.
                final int last = newItems.length - 1;
                while (true) {
                    if (length >= last) {
                        break;
                    }
                    input.readMessage(newItems[length] = new GeoMessage());
                    input.readTag();
                    ++length;
                }
                newItems[last] = new GeoMessage();
                input.readMessage(newItems[last]);
                this.items = newItems;
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final GeoMessage item = this.items[i];
                if (item != null) {
                    output.writeMessage(1, item);
                }
            }
        }
    }
}
