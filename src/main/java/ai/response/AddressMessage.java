/*
 * Holds a seven-string postal address and converts it to and from the protobuf nano wire format,
 * with a Parcelable CREATOR built from the class so it can travel between Android components.
 * computeSerializedSize and writeTo must agree field by field: the first three lines are written
 * even when empty, while district, province, zipCode and country are written only when non-empty.
 * mergeFrom reads tags until the input ends, so a field absent from the wire keeps its current
 * value, which is the empty string on a fresh instance.
 */
package ai.response;

import android.os.Parcelable;

public final class AddressMessage extends parcel.NanoMessage {

    public static final Parcelable.Creator<AddressMessage> CREATOR = new parcel.MessageCreator<>(AddressMessage.class);

    public String line1 = "";
    public String line2 = "";
    public String line3 = "";
    public String district = "";
    public String province = "";
    public String zipCode = "";
    public String country = "";

    public AddressMessage() {
        // -1 follows the nano convention for a size that has not been computed yet.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.line1);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.line2);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.line3);
        // This check on "" must match the one in writeTo, or the reported size would differ from
        // the bytes actually written.
        if (!this.district.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, this.district);
        }
        if (!this.province.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, this.province);
        }
        if (!this.zipCode.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, this.zipCode);
        }
        if (!this.country.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, this.country);
        }
        return size;
    }

    @Override
    public com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input is exhausted, so parsing ends normally.
            if (tag == 0) {
                return this;
            }
            // Each tag is the field number shifted left three bits plus the wire type; for example
            // 10 = 1<<3 | 2, a length-delimited field 1, and 58 = 7<<3 | 2 for country.
            if (tag == 10) {
                this.line1 = input.readString();
            } else if (tag == 18) {
                this.line2 = input.readString();
            } else if (tag == 26) {
                this.line3 = input.readString();
            } else if (tag == 34) {
                this.district = input.readString();
            } else if (tag == 42) {
                this.province = input.readString();
            } else if (tag == 50) {
                this.zipCode = input.readString();
            } else if (tag == 58) {
                this.country = input.readString();
            } else if (!input.skipField(tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeString(1, this.line1);
        output.writeString(2, this.line2);
        output.writeString(3, this.line3);
        if (!this.district.equals("")) {
            output.writeString(4, this.district);
        }
        if (!this.province.equals("")) {
            output.writeString(5, this.province);
        }
        if (!this.zipCode.equals("")) {
            output.writeString(6, this.zipCode);
        }
        if (!this.country.equals("")) {
            output.writeString(7, this.country);
        }
    }
}
