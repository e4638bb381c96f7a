/*
 * Describes a named place: coordinates, a postal address, contact details and an optional website
 * and note, encoded in the protobuf nano format and passed as a Parcelable through CREATOR. Fields
 * 1 to 10 are always written, even when empty, and fields 11 and 12 only when non-empty, with
 * computeSerializedSize mirroring writeTo step for step. mergeFrom dispatches on the raw tag and
 * overwrites any field it meets, so decoding into a used instance keeps old values for fields
 * absent from the input. emptyArray hands out one shared zero-length array.
 */
package ai.response;

import android.os.Parcelable;

public final class GeoMessage extends parcel.NanoMessage {

    /**
     * Shared zero-length array; volatile so any thread that sees it non-null also sees the
     * completed array.
     */
    public static volatile GeoMessage[] cachedEmpty;
    public static GeoMessage[] emptyArray() {
        // Double-checked locking: the unlocked check avoids taking the lock after the first call,
        // and the second check under the lock stops two threads from each creating an array.
        if (cachedEmpty == null) {
            // This is the nano library's shared lock, the same one the RecordGroupMessage and
            // RecordListMessage constructors use for their lazy empty arrays.
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmpty == null) {
                    cachedEmpty = new GeoMessage[0];
                }
            }
        }
        return cachedEmpty;
    }

    public static final Parcelable.Creator<GeoMessage> CREATOR = new parcel.MessageCreator<>(GeoMessage.class);

    public String name = "";
    public double latitude = 0.0;
    public double longitude = 0.0;
    public String street = "";
    public String city = "";
    public String region = "";
    public String postalCode = "";
    public String country = "";
    public String phone = "";
    public String email = "";
    public String website = "";
    public String note = "";

    public GeoMessage() {
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.name);
        // Latitude and longitude are fixed 64-bit fields, so each costs one tag byte plus eight
        // regardless of value; passing 0 gives the same 9 bytes.
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeDoubleSize(2, 0);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeDoubleSize(3, 0);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(4, this.street);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, this.city);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, this.region);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, this.postalCode);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(8, this.country);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(9, this.phone);
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(10, this.email);
        if (!this.website.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(11, this.website);
        }
        if (!this.note.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(12, this.note);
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
                    this.name = input.readString();
                    break;
                // 17 = 2<<3 | 1 and 25 = 3<<3 | 1, the 64-bit wire type, matching the writeDouble
                // calls for fields 2 and 3.
                case 17:
                    this.latitude = input.readDouble();
                    break;
                case 25:
                    this.longitude = input.readDouble();
                    break;
                case 34:
                    this.street = input.readString();
                    break;
                case 42:
                    this.city = input.readString();
                    break;
                case 50:
                    this.region = input.readString();
                    break;
                case 58:
                    this.postalCode = input.readString();
                    break;
                case 66:
                    this.country = input.readString();
                    break;
                case 74:
                    this.phone = input.readString();
                    break;
                case 82:
                    this.email = input.readString();
                    break;
                case 90:
                    this.website = input.readString();
                    break;
                case 98:
                    this.note = input.readString();
                    break;
                default:
                    // Any other tag is skipped; a false result means an end-group tag, so this
                    // message ends here.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeString(1, this.name);
        output.writeDouble(2, this.latitude);
        output.writeDouble(3, this.longitude);
        output.writeString(4, this.street);
        output.writeString(5, this.city);
        output.writeString(6, this.region);
        output.writeString(7, this.postalCode);
        output.writeString(8, this.country);
        output.writeString(9, this.phone);
        output.writeString(10, this.email);
        if (!this.website.equals("")) {
            output.writeString(11, this.website);
        }
        if (!this.note.equals("")) {
            output.writeString(12, this.note);
        }
    }
}
