/*
 * Wraps a repeated field 1 of GeoMessage entries for protobuf nano encoding and parceling.
 * computeSerializedSize and writeTo visit the array in order and skip null slots, so nulls vanish
 * on a round trip. mergeFrom appends each run of consecutive field-1 messages to the array already
 * present rather than replacing it, so merging twice into one instance accumulates entries.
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

public final class ItemBundle extends NanoMessage {

    public static final Parcelable.Creator<ItemBundle> CREATOR = new MessageCreator<>(ItemBundle.class);

    /**
     * Starts as the empty array from GeoMessage and is replaced by a larger copy on each merged
     * run.
     */
    public GeoMessage[] items;

    public ItemBundle() {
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
                    // Each item costs a tag byte, a length varint and the item's own serialized
                    // size.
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
                // Counts how many field-1 tags follow back to back from the current position,
                // including the one just read, then rewinds, so count is at least 1.
                final int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                final GeoMessage[] items = this.items;
                int length;
                if (items == null) {
                    length = 0;
                } else {
                    length = items.length;
                }
                final GeoMessage[] newItems = new GeoMessage[count + length];
                if (length != 0) {
                    System.arraycopy(this.items, 0, newItems, 0, length);
                }
                // Each message before the last is followed by a readTag that consumes the next
                // repeated tag; the last is read alone so the outer loop reads whatever tag
                // follows. Example: 2 existing items and count 3 give 5 slots, the loop fills
                // slots 2 and 3, and slot 4 is read below.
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
                    // Items are written in array order, so a round trip keeps their order.
                    output.writeMessage(1, item);
                }
            }
        }
    }
}
