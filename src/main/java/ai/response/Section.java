/*
 * Holds a title and a repeated list of Line entries as protobuf nano fields 1 and 2. The
 * constructor points entries at a shared zero-length Line array that is created once. mergeFrom
 * replaces that reference with a new array each time a run of field-2 messages arrives, appending
 * to the existing entries. computeSerializedSize and writeTo both skip null entries, so their
 * totals stay in step.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Section extends NanoMessage {

    public static volatile Section[] emptyArray;

    public static final Parcelable.Creator<Section> CREATOR = new MessageCreator<>(Section.class);

    public String title;
    public Line[] entries;

    public Section() {
        this.title = "";
        // shared empty array, created once under the lazy-init lock
        if (Line.emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (Line.emptyArray == null) {
                    Line.emptyArray = new Line[0];
                }
            }
        }
        // Every default Section shares this zero-length array until a merge or a caller replaces
        // it.
        this.entries = Line.emptyArray;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = CodedOutputByteBufferNano.computeStringSize(1, this.title);
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; ++i) {
                final Line entry = this.entries[i];
                if (entry != null) {
                    // Each entry costs a tag byte, a length varint and the entry's own serialized
                    // size.
                    size += CodedOutputByteBufferNano.computeMessageSize(2, entry);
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
                this.title = input.readString();
            } else if (tag == 18) {
                // Counts the consecutive field-2 tags starting with the one just read, then
                // rewinds, so count is at least 1.
                final int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                final Line[] entries = this.entries;
                int length;
                if (entries == null) {
                    length = 0;
                } else {
                    length = entries.length;
                }
                // Old entries come first in the new array, followed by slots for this run, so
                // merging keeps existing entries in place.
                final Line[] newEntries = new Line[count + length];
                if (length != 0) {
                    System.arraycopy(this.entries, 0, newEntries, 0, length);
                }
                // Example: 1 existing entry and count 2 give 3 slots. Slot 1 is read in the loop,
                // followed by readTag to consume the next field-2 tag, and slot 2 is read below
                // without consuming a tag, which leaves that to the outer loop.
                final int last = newEntries.length - 1;
                while (true) {
                    if (length >= last) {
                        break;
                    }
                    input.readMessage(newEntries[length] = new Line());
                    input.readTag();
                    ++length;
                }
                input.readMessage(newEntries[last] = new Line());
                this.entries = newEntries;
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        // The title is always written, even when empty, and the entries follow in array order.
        output.writeString(1, this.title);
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; ++i) {
                final Line entry = this.entries[i];
                if (entry != null) {
                    output.writeMessage(2, entry);
                }
            }
        }
    }
}
