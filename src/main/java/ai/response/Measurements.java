/*
 * Carries sixteen mixed string, int32 and double values as protobuf nano fields 1 to 16, and makes
 * them parcelable. writeTo emits every field in field-number order whatever its value, and
 * computeSerializedSize adds up the same fields in the same order so the two agree. mergeFrom
 * loops over tags, assigns each recognised field and skips the rest until the input ends or an
 * end-group tag appears.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import parcel.MessageCreator;
import parcel.NanoMessage;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

public final class Measurements extends NanoMessage {

    /**
     * Android's Parcelable creator for this type, built from the class itself.
     */
    public static final Parcelable.Creator<Measurements> CREATOR = new MessageCreator<>(Measurements.class);

    public String name;
    public String code;
    public double ratio;
    public int width;
    public int height;
    public String label;
    public double scale;
    public String tag;
    public int count;
    public double offset;
    public int startValue;
    public int endValue;
    public int minValue;
    public int maxValue;
    public int limit;
    public double weight;

    public Measurements() {
        this.name = "";
        this.code = "";
        this.ratio = 0.0;
        this.width = 0;
        this.height = 0;
        this.label = "";
        this.scale = 0.0;
        this.tag = "";
        this.count = 0;
        this.offset = 0.0;
        this.startValue = 0;
        this.endValue = 0;
        this.minValue = 0;
        this.maxValue = 0;
        this.limit = 0;
        this.weight = 0.0;
        this.cachedSize = -1;
    }

    @Override
    public final int computeSerializedSize() {
        int size = CodedOutputByteBufferNano.computeStringSize(1, this.name);
        size += CodedOutputByteBufferNano.computeStringSize(2, this.code);
        // Doubles are fixed 64-bit, so passing 0 instead of ratio yields the same size: 1 tag byte
        // plus 8, 9 in all. The same holds for fields 7, 10 and 16.
        size += CodedOutputByteBufferNano.computeDoubleSize(3, 0);
        // Int32 sizes do depend on the value: 0 takes 1 byte after the tag, 300 takes 2, and a
        // negative value is sign-extended to 10 bytes.
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.width);
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.height);
        size += CodedOutputByteBufferNano.computeStringSize(6, this.label);
        size += CodedOutputByteBufferNano.computeDoubleSize(7, 0);
        size += CodedOutputByteBufferNano.computeStringSize(8, this.tag);
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.count);
        size += CodedOutputByteBufferNano.computeDoubleSize(10, 0);
        size += CodedOutputByteBufferNano.computeInt32Size(11, this.startValue);
        size += CodedOutputByteBufferNano.computeInt32Size(12, this.endValue);
        size += CodedOutputByteBufferNano.computeInt32Size(13, this.minValue);
        size += CodedOutputByteBufferNano.computeInt32Size(14, this.maxValue);
        size += CodedOutputByteBufferNano.computeInt32Size(15, this.limit);
        // Field 16 needs a two-byte tag because its tag value, 129, exceeds 127, so this adds 2 +
        // 8 = 10 bytes.
        return size + CodedOutputByteBufferNano.computeDoubleSize(16, 0);
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            final int tag = input.readTag();
            // Each case constant is the full tag, the field number shifted left 3 with the wire
            // type in the low bits: 0 for int32, 1 for double, 2 for string. For instance 25 is (3
            // << 3) | 1 for ratio, and 120 is (15 << 3) | 0 for limit.
            switch (tag) {
                default: {
                    // skipField returns false when it meets an end-group tag, which ends this
                    // message.
                    if (!input.skipField(tag)) {
                        return this;
                    }
                    continue;
                }
                // 129 is (16 << 3) | 1; as a varint it spans two bytes, but readTag returns the
                // decoded value.
                case 129: {
                    this.weight = input.readDouble();
                    continue;
                }
                case 120: {
                    this.limit = input.readInt32();
                    continue;
                }
                case 112: {
                    this.maxValue = input.readInt32();
                    continue;
                }
                case 104: {
                    this.minValue = input.readInt32();
                    continue;
                }
                case 96: {
                    this.endValue = input.readInt32();
                    continue;
                }
                case 88: {
                    this.startValue = input.readInt32();
                    continue;
                }
                case 81: {
                    this.offset = input.readDouble();
                    continue;
                }
                case 72: {
                    this.count = input.readInt32();
                    continue;
                }
                case 66: {
                    this.tag = input.readString();
                    continue;
                }
                case 57: {
                    this.scale = input.readDouble();
                    continue;
                }
                case 50: {
                    this.label = input.readString();
                    continue;
                }
                case 40: {
                    this.height = input.readInt32();
                    continue;
                }
                case 32: {
                    this.width = input.readInt32();
                    continue;
                }
                case 25: {
                    this.ratio = input.readDouble();
                    continue;
                }
                case 18: {
                    this.code = input.readString();
                    continue;
                }
                case 10: {
                    this.name = input.readString();
                    continue;
                }
                // readTag yields 0 at the end of the input or of the enclosing length-limited
                // message, which ends the merge.
                case 0:
                    return this;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        // Written unconditionally, so even a default instance produces bytes for all sixteen
        // fields.
        output.writeString(1, this.name);
        output.writeString(2, this.code);
        output.writeDouble(3, this.ratio);
        output.writeInt32(4, this.width);
        output.writeInt32(5, this.height);
        output.writeString(6, this.label);
        output.writeDouble(7, this.scale);
        output.writeString(8, this.tag);
        output.writeInt32(9, this.count);
        output.writeDouble(10, this.offset);
        output.writeInt32(11, this.startValue);
        output.writeInt32(12, this.endValue);
        output.writeInt32(13, this.minValue);
        output.writeInt32(14, this.maxValue);
        output.writeInt32(15, this.limit);
        output.writeDouble(16, this.weight);
    }
}
