/* Stand-in for IronSource's download runnable (the IronSource SDK is served by no registry reached here), under the name the app's copy of
   its download cache (com.ironsource.sdk.k.d) uses; called members only. */
package http;

import android.os.Handler;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads the request's url into its dir and sends the handler message 1 with the file, or 0 with the error. */
public final class RequestRunnable implements Runnable {
    private final HttpRequest request;
    private final Handler handler;

    public RequestRunnable(HttpRequest request, Handler handler) {
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void run() {
        File target = new File(request.dir, request.file.a);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(request.connectTimeoutMs);
            connection.setReadTimeout(request.readTimeoutMs);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            handler.sendMessage(handler.obtainMessage(1, target));
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(0, e));
        }
    }
}
