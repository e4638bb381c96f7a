package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

/**
 * Base of the app's protobuf-nano messages: a MessageNano that is also Parcelable, carried in a
 * Parcel as its encoded bytes. The matching Parcelable.Creator is {@link MessageCreator}.
 */
public abstract class NanoMessage extends MessageNano implements Parcelable {

    /** The array with value appended, as a repeated field grows while parsing. */
    protected static <T> T[] append(T[] values, T value) {
        T[] grown = java.util.Arrays.copyOf(values, values.length + 1);
        grown[values.length] = value;
        return grown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(MessageNano.toByteArray(this));
    }
}
