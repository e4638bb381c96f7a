package core;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import policy.PolicyManager;

/**
 * Posts a request as JSON and reads the JSON reply into the given response class. The system
 * property "standin.url", when set, points the request at that server (the stand-in on this machine).
 */
public final class HttpClient {
    private static final Gson GSON = new Gson();

    private HttpClient() {
    }

    /**
     * Throws IOException when the server can't be reached. An answer that is not a 2xx JSON body of
     * the response class gives an empty response (its fields at their defaults, so not a success).
     */
    public static <T> T post(Context context, String url, Object request, Class<T> responseClass) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(PolicyManager.target(url)).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("pkgName", context.getPackageName());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(request).getBytes(StandardCharsets.UTF_8));
            }
            T response = null;
            if (connection.getResponseCode() / 100 == 2) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                }
                try {
                    response = GSON.fromJson(bytes.toString("UTF-8"), responseClass);
                } catch (RuntimeException ignored) {
                }
            }
            if (response == null) {
                try {
                    response = responseClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }
}
