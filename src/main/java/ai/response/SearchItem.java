/*
 * Represents one search result together with paging counts, encoded in the protobuf nano format
 * and passed as a Parcelable through CREATOR. Fields 1 to 8 (title, description, the four
 * counters, score and url) are always written, and fields 9 to 13 only when non-empty. mergeFrom
 * matches each raw tag in a switch and skips the rest, and computeSerializedSize follows writeTo
 * field for field so the computed length matches the bytes produced.
 */
package ai.response;

import android.os.Parcelable;

public final class SearchItem extends parcel.NanoMessage {

    public static final Parcelable.Creator<SearchItem> CREATOR = new parcel.MessageCreator<>(SearchItem.class);

    public String title = "";
    public String description = "";
    public int count = 0;
    public int offset = 0;
    public int limit = 0;
    public int total = 0;
    public float score = 0.0f;
    public String url = "";
    public String thumbnailUrl = "";
    public String author = "";
    public String source = "";
    public String category = "";
    /**
     * Inside mergeFrom the local int named tag hides this field, so the string can only be reached
     * there as this.tag.
     */
    public String tag = "";

    public SearchItem() {
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.title);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.description);
        // Counters are int32 varints: 0 to 127 take one byte after the tag, 300 takes two, and any
        // negative value takes ten.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, this.count);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(4, this.offset);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(5, this.limit);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(6, this.total);
        // A float is a fixed 32-bit field, so the score costs one tag byte plus four whatever its
        // value, and the constant 0 gives that same 5 bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeFloatSize(7, 0);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(8, this.url);
        // From here on the optional strings are counted only when non-empty, in step with writeTo.
        if (!this.thumbnailUrl.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(9, this.thumbnailUrl);
        }
        if (!this.author.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(10, this.author);
        }
        if (!this.source.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(11, this.source);
        }
        if (!this.category.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(12, this.category);
        }
        if (!this.tag.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(13, this.tag);
        }
        return size;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // A tag of 0 is the end of the input and returns the filled message.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.title = input.readString();
                    break;
                case 18:
                    this.description = input.readString();
                    break;
                case 24:
                    this.count = input.readInt32();
                    break;
                case 32:
                    this.offset = input.readInt32();
                    break;
                case 40:
                    this.limit = input.readInt32();
                    break;
                case 48:
                    this.total = input.readInt32();
                    break;
                // 61 = 7<<3 | 5, the 32-bit wire type that writeFloat uses for field 7.
                case 61:
                    this.score = input.readFloat();
                    break;
                case 66:
                    this.url = input.readString();
                    break;
                case 74:
                    this.thumbnailUrl = input.readString();
                    break;
                case 82:
                    this.author = input.readString();
                    break;
                case 90:
                    this.source = input.readString();
                    break;
                case 98:
                    this.category = input.readString();
                    break;
                // 106 = 13<<3 | 2; the assignment goes through this.tag because the switch
                // variable shares the name.
                case 106:
                    this.tag = input.readString();
                    break;
                default:
                    // A false result from skipField means an end-group tag, which ends this
                    // message.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeString(1, this.title);
        output.writeString(2, this.description);
        output.writeInt32(3, this.count);
        output.writeInt32(4, this.offset);
        output.writeInt32(5, this.limit);
        output.writeInt32(6, this.total);
        // The actual score is written here, filling the same five bytes that computeSerializedSize
        // counted for field 7.
        output.writeFloat(7, this.score);
        output.writeString(8, this.url);
        if (!this.thumbnailUrl.equals("")) {
            output.writeString(9, this.thumbnailUrl);
        }
        if (!this.author.equals("")) {
            output.writeString(10, this.author);
        }
        if (!this.source.equals("")) {
            output.writeString(11, this.source);
        }
        if (!this.category.equals("")) {
            output.writeString(12, this.category);
        }
        if (!this.tag.equals("")) {
            output.writeString(13, this.tag);
        }
    }
}
