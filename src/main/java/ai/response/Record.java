/*
 * Holds twenty-two descriptive values as protobuf nano fields 1 to 22, made up of strings, int32
 * counts and two doubles, and makes them parcelable. writeTo emits every field in number order
 * whatever its value, and computeSerializedSize totals the same fields in the same order.
 * mergeFrom maps each recognised tag back to its field and skips the rest. Fields from 16 on use
 * two-byte tags, which the size calls account for through the field number they are given.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class Record extends NanoMessage {

    /**
     * Android's Parcelable creator for Record, constructed with this class.
     */
    public static final Parcelable.Creator<Record> CREATOR = new MessageCreator<>(Record.class);

    public static volatile Record[] cachedRecords;

    public String title;
    public String author;
    public String publisher;
    public String isbn;
    public int pages;
    public int edition;
    public String language;
    public String format;
    public String genre;
    public int year;
    public int month;
    public double rating;
    public double price;
    public int width;
    public int height;
    public int depth;
    public int weight;
    public int stock;
    public int sold;
    public int rank;
    public String notes;
    public int version;

    public Record() {
        this.title = "";
        this.author = "";
        this.publisher = "";
        this.isbn = "";
        this.pages = 0;
        this.edition = 0;
        this.language = "";
        this.format = "";
        this.genre = "";
        this.year = 0;
        this.month = 0;
        this.rating = 0.0;
        this.price = 0.0;
        this.width = 0;
        this.height = 0;
        this.depth = 0;
        this.weight = 0;
        this.stock = 0;
        this.sold = 0;
        this.rank = 0;
        this.notes = "";
        this.version = 0;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Strings each cost a tag byte, a length varint and their UTF-8 bytes, so an empty title
        // still adds 2.
        int size = CodedOutputByteBufferNano.computeStringSize(1, this.title);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.author);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.publisher);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.isbn);
        // Int32 size grows with the value: a page count of 0 to 127 needs 1 byte after the tag,
        // 128 to 16383 needs 2, and negatives need 10.
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.pages);
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.edition);
        size += CodedOutputByteBufferNano.computeStringSize(7, this.language);
        size += CodedOutputByteBufferNano.computeStringSize(8, this.format);
        size += CodedOutputByteBufferNano.computeStringSize(9, this.genre);
        size += CodedOutputByteBufferNano.computeInt32Size(10, this.year);
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.month);
        // rating and price are fixed 8-byte doubles, so the 0 passed here sizes them the same as
        // their real values: 1 tag byte plus 8 each.
        size += CodedOutputByteBufferNano.computeDoubleSize(12, 0);
        size += CodedOutputByteBufferNano.computeDoubleSize(13, 0);
        size += CodedOutputByteBufferNano.computeInt32Size(14, this.width);
        size += CodedOutputByteBufferNano.computeInt32Size(15, this.height);
        // From field 16 on the tag no longer fits in one varint byte, since 16 << 3 is 128, so
        // depth costs 2 tag bytes plus its value.
        size += CodedOutputByteBufferNano.computeInt32Size(16, this.depth);
        size += CodedOutputByteBufferNano.computeInt32Size(17, this.weight);
        size += CodedOutputByteBufferNano.computeInt32Size(18, this.stock);
        size += CodedOutputByteBufferNano.computeInt32Size(19, this.sold);
        size += CodedOutputByteBufferNano.computeInt32Size(20, this.rank);
        size += CodedOutputByteBufferNano.computeStringSize(21, this.notes);
        return size + CodedOutputByteBufferNano.computeInt32Size(22, this.version);
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // Cases are full tags, field << 3 | wire type. For instance 176 is (22 << 3) | 0 for
            // version, 170 is (21 << 3) | 2 for notes, and 105 is (13 << 3) | 1 for price. A known
            // field arriving with a different wire type has a different tag, falls to default and
            // is skipped.
            switch (tag) {
                default: {
                    // Returns on an end-group tag, which skipField reports by returning false.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    continue;
                }
                case 176: {
                    this.version = input.readInt32();
                    continue;
                }
                case 170: {
                    this.notes = input.readString();
                    continue;
                }
                case 160: {
                    this.rank = input.readInt32();
                    continue;
                }
                case 152: {
                    this.sold = input.readInt32();
                    continue;
                }
                case 144: {
                    this.stock = input.readInt32();
                    continue;
                }
                // 136 is (17 << 3) | 0; weight is read as a varint int32, not a double.
                case 136: {
                    this.weight = input.readInt32();
                    continue;
                }
                case 128: {
                    this.depth = input.readInt32();
                    continue;
                }
                case 120: {
                    this.height = input.readInt32();
                    continue;
                }
                case 112: {
                    this.width = input.readInt32();
                    continue;
                }
                case 105: {
                    this.price = input.readDouble();
                    continue;
                }
                // 97 is (12 << 3) | 1, the 64-bit wire type a double uses.
                case 97: {
                    this.rating = input.readDouble();
                    continue;
                }
                case 88: {
                    this.month = input.readInt32();
                    continue;
                }
                case 80: {
                    this.year = input.readInt32();
                    continue;
                }
                case 74: {
                    this.genre = input.readString();
                    continue;
                }
                case 66: {
                    this.format = input.readString();
                    continue;
                }
                case 58: {
                    this.language = input.readString();
                    continue;
                }
                case 48: {
                    this.edition = input.readInt32();
                    continue;
                }
                case 40: {
                    this.pages = input.readInt32();
                    continue;
                }
                case 34: {
                    this.isbn = input.readString();
                    continue;
                }
                case 26: {
                    this.publisher = input.readString();
                    continue;
                }
                case 18: {
                    this.author = input.readString();
                    continue;
                }
                case 10: {
                    this.title = input.readString();
                    continue;
                }
                // A tag of 0 from readTag marks the end of the input.
                case 0:
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        // There are no default checks, so empty strings and zero counts are all written and even a
        // fresh Record encodes every field.
        output.writeString(1, this.title);
        output.writeString(2, this.author);
        output.writeString(3, this.publisher);
        output.writeString(4, this.isbn);
        output.writeInt32(5, this.pages);
        output.writeInt32(6, this.edition);
        output.writeString(7, this.language);
        output.writeString(8, this.format);
        output.writeString(9, this.genre);
        output.writeInt32(10, this.year);
        output.writeInt32(11, this.month);
        output.writeDouble(12, this.rating);
        output.writeDouble(13, this.price);
        output.writeInt32(14, this.width);
        output.writeInt32(15, this.height);
        output.writeInt32(16, this.depth);
        output.writeInt32(17, this.weight);
        output.writeInt32(18, this.stock);
        output.writeInt32(19, this.sold);
        output.writeInt32(20, this.rank);
        output.writeString(21, this.notes);
        output.writeInt32(22, this.version);
    }
}
