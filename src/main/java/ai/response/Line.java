/*
 * Holds four string fields, name, kind, label and detail, as protobuf nano fields 1 to 4, and
 * makes them parcelable. Size, write and merge handle the fields in the same order. Each field is
 * written even when empty, and mergeFrom overwrites fields by tag and skips unknown ones. Section
 * keeps its entries as Line values.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class Line extends NanoMessage {

    /**
     * Shared zero-length array that Section creates lazily under InternalNano.LAZY_INIT_LOCK and
     * uses as its default entries; volatile so the double-checked creation is visible across
     * threads.
     */
    public static volatile Line[] emptyArray;

    public static final Parcelable.Creator<Line> CREATOR = new MessageCreator<>(Line.class);

    public String name;
    public String kind;
    public String label;
    public String detail;

    public Line() {
        this.name = "";
        this.kind = "";
        this.label = "";
        this.detail = "";
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        // Each string costs its tag byte, a length varint and its UTF-8 bytes, so an empty name
        // still costs 2 bytes.
        int size = CodedOutputByteBufferNano.computeStringSize(1, this.name);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.kind);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        return size + CodedOutputByteBufferNano.computeStringSize(4, this.detail);
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 10) {
                this.name = input.readString();
            } else if (tag == 18) {
                this.kind = input.readString();
            } else if (tag == 26) {
                this.label = input.readString();
            } else if (tag == 34) {
                this.detail = input.readString();
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.name);
        output.writeString(2, this.kind);
        output.writeString(3, this.label);
        output.writeString(4, this.detail);
    }
}
