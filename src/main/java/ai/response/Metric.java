/*
 * Holds a name, two doubles and three more strings as protobuf nano fields 1 to 6, and writes only
 * the fields that differ from their defaults. computeSerializedSize and writeTo apply the same
 * tests in the same order, so the counted size matches what is written, and a default instance
 * encodes to zero bytes. mergeFrom assigns recognised fields by tag and skips unknown ones.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class Metric extends NanoMessage {

    /**
     * Android's Parcelable creator for Metric, constructed with this class.
     */
    public static final Parcelable.Creator<Metric> CREATOR = new MessageCreator<>(Metric.class);

    public String name;
    public double weight;
    public double score;
    public String unit;
    public String tag;
    public String note;

    public Metric() {
        this.name = "";
        this.weight = 0.0;
        this.score = 0.0;
        this.unit = "";
        this.tag = "";
        this.note = "";
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = 0;
        // Empty strings are left out. equals is called on the field itself, so the field must not
        // be null when sizing or writing.
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }
        // Comparing bit patterns rather than values means -0.0 counts as non-default and is
        // written, while 0.0 is skipped; NaN is written too. The size is fixed at 1 tag byte plus
        // 8.
        if (Double.doubleToLongBits(this.weight) != Double.doubleToLongBits(0.0)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, 0);
        }
        if (Double.doubleToLongBits(this.score) != Double.doubleToLongBits(0.0)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, 0);
        }
        if (!this.unit.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.unit);
        }
        if (!this.tag.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.tag);
        }
        if (!this.note.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.note);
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
                this.name = input.readString();
            } else if (tag == 17) {
                this.weight = input.readDouble();
            } else if (tag == 25) {
                this.score = input.readDouble();
            } else if (tag == 34) {
                this.unit = input.readString();
            } else if (tag == 42) {
                this.tag = input.readString();
            } else if (tag == 50) {
                this.note = input.readString();
            } else if (!input.skipField(tag)) {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        // Same default tests as computeSerializedSize, in the same order, so the written length
        // equals the computed size.
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }
        if (Double.doubleToLongBits(this.weight) != Double.doubleToLongBits(0.0)) {
            output.writeDouble(2, this.weight);
        }
        if (Double.doubleToLongBits(this.score) != Double.doubleToLongBits(0.0)) {
            output.writeDouble(3, this.score);
        }
        if (!this.unit.equals("")) {
            output.writeString(4, this.unit);
        }
        if (!this.tag.equals("")) {
            output.writeString(5, this.tag);
        }
        if (!this.note.equals("")) {
            output.writeString(6, this.note);
        }
    }
}
