/* Stand-in for the Firebase datatransport CCT transport backend (its encoder, read timeout, request and response), under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package d2;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

public final class b_2 {
    /** Writes a request body as JSON. */
    public interface Encoder {
        void a(Object value, Writer writer) throws IOException;
    }

    public final Encoder a;
    /** Read timeout in ms. */
    public final int g;

    public b_2(Encoder encoder, int readTimeout) {
        this.a = encoder;
        this.g = readTimeout;
    }

    /** One upload: the endpoint a, the body b, the API key c (may be null). */
    public static final class a_2 {
        public final URL a;
        public final Object b;
        public final String c;

        public a_2(URL url, Object body, String apiKey) {
            this.a = url;
            this.b = body;
            this.c = apiKey;
        }
    }

    /** The upload's result: the HTTP status, a redirect target, the next-request wait. */
    public static final class b_3 {
        public final int a;
        public final URL b;
        public final long c;

        public b_3(int status, URL redirect, long nextRequestWaitMillis) {
            this.a = status;
            this.b = redirect;
            this.c = nextRequestWaitMillis;
        }
    }
}
