/*
 * Sends one protobuf message in a blocking HTTP POST and returns a CallResult holding either the
 * parsed reply or the status and an error text. Every exception, including timeouts and parse
 * errors, becomes a result with code -1, so callers test isSuccess instead of catching. The call
 * waits on the network and belongs off the main thread, where Android rejects network I/O.
 */
package net;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts a protobuf-nano message and parses the reply into the given message class. */
public final class HttpClient {
    /**
     * Outcome of one call: body is the parsed reply on success and null otherwise, and code is the
     * HTTP status, or -1 when an exception ended the call.
     */
    public static final class CallResult {
        public final int code;
        public final Object body;
        public final String errorMessage;

        CallResult(int code, Object body, String errorMessage) {
            this.code = code;
            this.body = body;
            this.errorMessage = errorMessage;
        }

        public boolean isSuccess() {
            return body != null;
        }
    }

    private HttpClient() {
    }

    public static CallResult request(Context context, String url, MessageNano request, Class<? extends MessageNano> replyClass) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // With both timeouts at 15000 ms, a stalled server fails after about 15 s to connect
            // or 15 s of waiting on a read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            connection.setRequestProperty("pkgName", context.getPackageName());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(MessageNano.toByteArray(request));
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 returns before the body is read; for example, 404 / 100 =
            // 4.
            if (code / 100 != 2) {
                return new CallResult(code, null, "http " + code);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[8192];
                // Copies the body in 8 KB chunks until read reports the end of the stream.
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            }
            // The reply class needs an accessible no-argument constructor. Reflection failures and
            // malformed bytes both fall to the catch below with code -1.
            MessageNano reply = MessageNano.mergeFrom(replyClass.getDeclaredConstructor().newInstance(), bytes.toByteArray());
            return new CallResult(code, reply, null);
        } catch (Exception e) {
            return new CallResult(-1, null, String.valueOf(e));
        } finally {
            // Runs on every path, including the early non-2xx return and caught exceptions.
            if (connection != null) connection.disconnect();
        }
    }
}
