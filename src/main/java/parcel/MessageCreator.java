/*
 * Rebuilds a message from a Parcel by making a fresh instance of the given class through
 * reflection. It then decodes into it the byte array that NanoMessage.writeToParcel wrote.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

/** Parcelable.Creator of a {@link NanoMessage} class: decodes the bytes written by writeToParcel. */
public final class MessageCreator<T extends MessageNano> implements Parcelable.Creator<T> {

    private final Class<T> type;

    public MessageCreator(Class<T> type) {
        this.type = type;
    }

    @Override
    public T createFromParcel(Parcel in) {
        T message;
        try {
            // The class needs an accessible no-argument constructor; otherwise the reflective
            // failure becomes an IllegalStateException.
            message = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
        try {
            return MessageNano.mergeFrom(message, in.createByteArray());
        } catch (InvalidProtocolBufferNanoException e) {
            throw new IllegalArgumentException("bad " + type.getName() + " in parcel", e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        // Array.newInstance gives a real T[], so the unchecked cast holds.
        return (T[]) Array.newInstance(type, size);
    }
}
