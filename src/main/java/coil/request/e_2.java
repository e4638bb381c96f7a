package coil.request;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Request converter of the protobuf services: the body is the message's protobuf bytes.
 */
public final class e_2<T extends MessageNano> implements Converter<T, RequestBody> {

    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");

    private final Class<T> messageClass;

    public e_2(Class<T> messageClass) {
        this.messageClass = messageClass;
    }

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(PROTOBUF, MessageNano.toByteArray(value));
    }

    /** The application context. */
    public static Context k() {
        return coil.decode.i_2.c;
    }
}
