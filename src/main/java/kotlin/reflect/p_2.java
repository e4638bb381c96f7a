package kotlin.reflect;

import com.zenralix.matrix.api.MatrixCallAdapterFactory;
import com.zenralix.matrix.api.MatrixOkHttpClient;
import com.zenralix.matrix.api.ProtoConverterFactory;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit of the app's protobuf services. The system property "standin.url", when set,
 * replaces every base URL (it points the app at the stand-in server on this machine).
 */
public final class p_2 {

    public static Retrofit c0(String baseUrl) {
        String url = System.getProperty("standin.url", baseUrl);
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(MatrixOkHttpClient.INSTANCE.getClient())
                .addConverterFactory(new ProtoConverterFactory())
                .addCallAdapterFactory(new MatrixCallAdapterFactory())
                .build();
    }
}
