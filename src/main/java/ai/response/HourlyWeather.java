/*
 * Protocol-buffer nano message for one hour of weather: computeSerializedSize, mergeFrom and
 * writeTo each handle fields 1 to 10 in order. computeSerializedSize must count exactly what
 * writeTo emits, field by field, or the declared length won't match the bytes written. mergeFrom
 * reads tags until the input ends, keeping the last value of any field that appears twice.
 */
package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * One hour of a WeatherInfo: 1 dataTime "yyyy-MM-dd HH:mm:ss", 2 temperature (°C), 3 realFeel
 * (°C), 4 code, 5 windSpeed (m/s), 6 windDirection (degrees), 7 humidity (%), 8 precipChance (%),
 * 9 pressure (hPa), 10 rain (mm). All fields are written every time.
 */
public final class HourlyWeather extends parcel.NanoMessage {

    public static final Parcelable.Creator<HourlyWeather> CREATOR = new parcel.MessageCreator<>(HourlyWeather.class);

    /**
     * Volatile plus a second check inside the lock give lazy init that is safe across threads: one
     * shared zero-length array, created once, which WeatherInfo uses as its default for hourly
     * entries.
     */
    private static volatile HourlyWeather[] emptyArray;

    public static HourlyWeather[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new HourlyWeather[0];
                }
            }
        }
        return emptyArray;
    }

    public String dataTime = "";
    public int temperature = 0;
    public int realFeel = 0;
    public String code = "";
    public double windSpeed = 0.0;
    public int windDirection = 0;
    public int humidity = 0;
    public int precipChance = 0;
    public int pressure = 0;
    public double rain = 0.0;

    public HourlyWeather() {
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        // Fields are counted even at their defaults, so an all-default message takes 34 bytes: 2
        // per empty string (tag plus zero length), 2 per zero int32 (six of them), and 9 per
        // double (two of them).
        int size = CodedOutputByteBufferNano.computeStringSize(1, this.dataTime);
        // A negative int32 is encoded as a 10-byte varint, so -3 °C costs 11 bytes with its tag.
        size += CodedOutputByteBufferNano.computeInt32Size(2, this.temperature);
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.realFeel);
        size += CodedOutputByteBufferNano.computeStringSize(4, this.code);
        // Doubles are fixed 64-bit values, so field 5 costs 9 bytes whatever its value.
        size += CodedOutputByteBufferNano.computeDoubleSize(5, this.windSpeed);
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.windDirection);
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.humidity);
        size += CodedOutputByteBufferNano.computeInt32Size(8, this.precipChance);
        size += CodedOutputByteBufferNano.computeInt32Size(9, this.pressure);
        size += CodedOutputByteBufferNano.computeDoubleSize(10, this.rain);
        return size;
    }

    @Override
    public HourlyWeather mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left by three, ORed with the wire type: 10 is
            // 1<<3|2 (length-delimited), 16 is 2<<3|0 (varint), 41 is 5<<3|1 (64-bit), and 81 is
            // 10<<3|1.
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input has ended.
                case 0:
                    return this;
                case 10:
                    this.dataTime = input.readString();
                    break;
                case 16:
                    this.temperature = input.readInt32();
                    break;
                case 24:
                    this.realFeel = input.readInt32();
                    break;
                case 34:
                    this.code = input.readString();
                    break;
                case 41:
                    this.windSpeed = input.readDouble();
                    break;
                case 48:
                    this.windDirection = input.readInt32();
                    break;
                case 56:
                    this.humidity = input.readInt32();
                    break;
                case 64:
                    this.precipChance = input.readInt32();
                    break;
                case 72:
                    this.pressure = input.readInt32();
                    break;
                case 81:
                    this.rain = input.readDouble();
                    break;
                default:
                    // Unknown fields are skipped; parseUnknownField answers false at an end-group
                    // tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.dataTime);
        output.writeInt32(2, this.temperature);
        output.writeInt32(3, this.realFeel);
        output.writeString(4, this.code);
        output.writeDouble(5, this.windSpeed);
        output.writeInt32(6, this.windDirection);
        output.writeInt32(7, this.humidity);
        output.writeInt32(8, this.precipChance);
        output.writeInt32(9, this.pressure);
        output.writeDouble(10, this.rain);
    }
}
