/*
 * Holds a named, typed and labelled point with float latitude and longitude, and converts it to
 * and from the protobuf nano wire format as fields 1 to 5. computeSerializedSize and writeTo walk
 * the same five fields in the same order, so the predicted size matches the bytes written.
 * mergeFrom reads the fields back by tag, overwrites any field it sees and skips unknown ones.
 * Every field is written even when it is empty or zero.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class GeoPoint extends NanoMessage {

    /**
     * Parcelable creator that Android looks up by the field name CREATOR; it is built with this
     * class so instances can be recreated from a Parcel.
     */
    public static final Parcelable.Creator<GeoPoint> CREATOR = new MessageCreator<>(GeoPoint.class);

    public String name;
    public String kind;
    public String label;
    public float latitude;
    public float longitude;

    public GeoPoint() {
        this.name = "";
        this.kind = "";
        this.label = "";
        this.latitude = 0.0f;
        this.longitude = 0.0f;
        // -1 tells the nano runtime that the size has not been computed yet, so the first size
        // request calls computeSerializedSize.
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = CodedOutputByteBufferNano.computeStringSize(1, this.name);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.kind);
        size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        // A float is fixed 32-bit, so its size does not depend on the value, and 0 gives the same
        // count latitude would: 1 tag byte plus 4 data bytes, 5 in all.
        size += CodedOutputByteBufferNano.computeFloatSize(4, 0);
        return size + CodedOutputByteBufferNano.computeFloatSize(5, 0);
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
            } else if (tag == 37) {
                this.latitude = input.readFloat();
            } else if (tag == 45) {
                this.longitude = input.readFloat();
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
        output.writeFloat(4, this.latitude);
        output.writeFloat(5, this.longitude);
    }
}
