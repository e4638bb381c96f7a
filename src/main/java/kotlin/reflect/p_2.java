package kotlin.reflect;

import com.zenralix.matrix.api.MatrixCallAdapterFactory;
import com.zenralix.matrix.api.MatrixOkHttpClient;
import com.zenralix.matrix.api.ProtoConverterFactory;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit of the app's protobuf services. The system property "standin.url", when set,
 * points every request at that server instead of the base URL the code names (the stand-in server
 * on this machine); it is read on each request.
 */
public final class p_2 {

    public static Retrofit c0(String baseUrl) {
        OkHttpClient client = MatrixOkHttpClient.INSTANCE.getClient();
        String standIn = System.getProperty("standin.url");
        if (standIn != null) {
            client = client.newBuilder().addInterceptor(p_2::toStandIn).build();
            baseUrl = standIn;
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new ProtoConverterFactory())
                .addCallAdapterFactory(new MatrixCallAdapterFactory())
                .build();
    }

    private static Response toStandIn(okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl target = HttpUrl.parse(System.getProperty("standin.url", request.url().toString()));
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
