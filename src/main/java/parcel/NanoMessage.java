package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

/**
 * Base of the app's protobuf-nano messages: a MessageNano that is also Parcelable, carried in a
 * Parcel as its encoded bytes. The matching Parcelable.Creator is {@link MessageCreator}.
 */
public abstract class NanoMessage extends MessageNano implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeByteArray(MessageNano.toByteArray(this));
    }
}
