package kotlinx.coroutines;

import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

import okhttp3.ResponseBody;
import proto.ProtoResponse;
import retrofit2.Converter;

/**
 * Response converter of the protobuf services: reads the body as the ProtoResponse envelope. The
 * message class inside it is decoded later, by MatrixCall.
 */
public final class d0_2<T extends MessageNano> implements Converter<ResponseBody, ProtoResponse> {

    private final Class<T> messageClass;

    public d0_2(Class<T> messageClass) {
        this.messageClass = messageClass;
    }

    @Override
    public ProtoResponse convert(ResponseBody value) throws IOException {
        try {
            return MessageNano.mergeFrom(new ProtoResponse(), value.bytes());
        } finally {
            value.close();
        }
    }
}
