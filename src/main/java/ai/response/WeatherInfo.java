package ai.response;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The weather of one place: 1 location (the place answered for), 2 current conditions, 3 hourly
 * entries, 4 daily entries (Record, date in notes), 5 one Reference a day (name = sunrise "HH:mm",
 * type = sunset "HH:mm", value = the time of the forecast "yyyy-MM-dd HH:mm:ss").
 * As the screens read them: current code, ratio = temperature, width = feels-like, height =
 * humidity, scale = wind m/s, count = wind direction, minValue = pressure hPa, endValue =
 * visibility m, offset = rain mm; daily pages/edition = max/min, author/isbn = day/night code,
 * rating/price = day/night wind, year = wind direction, width = cloud %, depth = humidity,
 * sold/rank = day/night rain chance, version = UV.
 */
public final class WeatherInfo extends parcel.NanoMessage {

    public static final Parcelable.Creator<WeatherInfo> CREATOR = new parcel.MessageCreator<>(WeatherInfo.class);

    public GeoMessage location = null;
    public Measurements current = null;
    public HourlyWeather[] weaHourlies = HourlyWeather.emptyArray();
    public Record[] weaDailies = new Record[0];
    public Reference[] references = new Reference[0];

    public WeatherInfo() {
        cachedSize = -1;
    }

    @Override
    protected int computeSerializedSize() {
        int size = 0;
        if (this.location != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.location);
        }
        if (this.current != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.current);
        }
        for (HourlyWeather hourly : this.weaHourlies) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, hourly);
        }
        for (Record daily : this.weaDailies) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, daily);
        }
        for (Reference reference : this.references) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, reference);
        }
        return size;
    }

    @Override
    public WeatherInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.location == null) {
                        this.location = new GeoMessage();
                    }
                    input.readMessage(this.location);
                    break;
                case 18:
                    if (this.current == null) {
                        this.current = new Measurements();
                    }
                    input.readMessage(this.current);
                    break;
                case 26:
                    this.weaHourlies = append(this.weaHourlies, new HourlyWeather(), input);
                    break;
                case 34:
                    this.weaDailies = append(this.weaDailies, new Record(), input);
                    break;
                case 42:
                    this.references = append(this.references, new Reference(), input);
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /** Reads one repeated element into item and returns the array with it added. */
    private static <T extends MessageNano> T[] append(T[] array, T item, CodedInputByteBufferNano input)
            throws IOException {
        input.readMessage(item);
        T[] grown = java.util.Arrays.copyOf(array, array.length + 1);
        grown[array.length] = item;
        return grown;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.location != null) {
            output.writeMessage(1, this.location);
        }
        if (this.current != null) {
            output.writeMessage(2, this.current);
        }
        for (HourlyWeather hourly : this.weaHourlies) {
            output.writeMessage(3, hourly);
        }
        for (Record daily : this.weaDailies) {
            output.writeMessage(4, daily);
        }
        for (Reference reference : this.references) {
            output.writeMessage(5, reference);
        }
    }
}
