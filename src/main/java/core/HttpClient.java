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

/** Posts a request as JSON and reads the JSON reply into the given class. */
public final class HttpClient {
    public static final class Result<T> {
        public final int code;
        public final T data;

        Result(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public boolean isSuccess() {
            return code / 100 == 2 && data != null;
        }
    }

    private static final Gson GSON = new Gson();

    private HttpClient() {
    }

    /** Throws IOException when the server can't be reached; any answer gives a Result. */
    public static <T> Result<T> post(Context context, String url, Object request, Class<T> replyClass) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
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
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                return new Result<>(code, null);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            }
            T data = null;
            try {
                data = GSON.fromJson(bytes.toString("UTF-8"), replyClass);
            } catch (RuntimeException ignored) {
            }
            return new Result<>(code, data);
        } finally {
            connection.disconnect();
        }
    }
}
