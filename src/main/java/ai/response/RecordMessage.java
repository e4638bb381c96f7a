/*
 * Describes one catalogue record, with text fields, two integers, a flag, two doubles and four
 * optional strings, encoded as fields 1 to 16 in the protobuf nano format and made Parcelable
 * through CREATOR. Fields 1 to 12 are always written, even at their zero or empty value, while
 * summary, language, region and link are written only when non-empty. computeSerializedSize must
 * mirror writeTo field by field, because a RecordMessage nested in a RecordListMessage is framed
 * by the length computed here.
 */
package ai.response;

import android.os.Parcelable;

public final class RecordMessage extends parcel.NanoMessage {

    /**
     * Filled lazily by the RecordListMessage constructor under com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK and shared as
     * every list's initial empty array.
     */
    public static volatile RecordMessage[] cachedEmpty;

    public static final Parcelable.Creator<RecordMessage> CREATOR = new parcel.MessageCreator<>(RecordMessage.class);

    public String title = "";
    public String subtitle = "";
    public String artist = "";
    public String cover = "";
    /**
     * year and pages are read and written as signed int32 varints.
     */
    public int year = 0;
    public int pages = 0;
    public String genre = "";
    public String isbn = "";
    public String publisher = "";
    public boolean featured = false;
    public double rating = 0.0;
    public double price = 0.0;
    public String summary = "";
    public String language = "";
    public String region = "";
    public String link = "";

    public RecordMessage() {
        // -1 marks the size as not yet computed, following the nano convention.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.title);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.artist);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, this.cover);
        // int32 fields are varints whose length grows with the value: 300 needs two bytes after
        // the tag, while any negative value takes ten.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(5, this.year);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(6, this.pages);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, this.genre);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(8, this.isbn);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(9, this.publisher);
        // Bool and double fields have a fixed encoded width, so the constants passed here give the
        // same 2, 9 and 9 bytes that featured, rating and price take.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(10, false);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeDoubleSize(11, 0);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeDoubleSize(12, 0);
        // These four checks must match the ones in writeTo so the size agrees with what is
        // written.
        if (!this.summary.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(13, this.summary);
        }
        if (!this.language.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(14, this.language);
        }
        if (!this.region.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(15, this.region);
        }
        if (!this.link.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(16, this.link);
        }
        return size;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.title = input.readString();
                    break;
                case 18:
                    this.subtitle = input.readString();
                    break;
                case 26:
                    this.artist = input.readString();
                    break;
                case 34:
                    this.cover = input.readString();
                    break;
                // Tags combine field number and wire type: 40 = 5<<3 | 0 for year, 89 = 11<<3 | 1
                // for rating.
                case 40:
                    this.year = input.readInt32();
                    break;
                case 48:
                    this.pages = input.readInt32();
                    break;
                case 58:
                    this.genre = input.readString();
                    break;
                case 66:
                    this.isbn = input.readString();
                    break;
                case 74:
                    this.publisher = input.readString();
                    break;
                case 80:
                    this.featured = input.readBool();
                    break;
                case 89:
                    this.rating = input.readDouble();
                    break;
                case 97:
                    this.price = input.readDouble();
                    break;
                case 106:
                    this.summary = input.readString();
                    break;
                case 114:
                    this.language = input.readString();
                    break;
                case 122:
                    this.region = input.readString();
                    break;
                // Field 16 is the first whose tag, 130 = 16<<3 | 2, needs a two-byte varint, which
                // readTag still returns as one int.
                case 130:
                    this.link = input.readString();
                    break;
                default:
                    // Unknown tags are skipped; false from skipField signals an end-group tag and
                    // ends parsing.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        // Fields are written in field-number order; mergeFrom's switch accepts them in any order,
        // so this order only shapes the output bytes.
        output.writeString(1, this.title);
        output.writeString(2, this.subtitle);
        output.writeString(3, this.artist);
        output.writeString(4, this.cover);
        output.writeInt32(5, this.year);
        output.writeInt32(6, this.pages);
        output.writeString(7, this.genre);
        output.writeString(8, this.isbn);
        output.writeString(9, this.publisher);
        output.writeBool(10, this.featured);
        output.writeDouble(11, this.rating);
        output.writeDouble(12, this.price);
        if (!this.summary.equals("")) {
            output.writeString(13, this.summary);
        }
        if (!this.language.equals("")) {
            output.writeString(14, this.language);
        }
        if (!this.region.equals("")) {
            output.writeString(15, this.region);
        }
        if (!this.link.equals("")) {
            output.writeString(16, this.link);
        }
    }
}
