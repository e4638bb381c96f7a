/*
 * Builds a looper thread and a single-thread executor. It then queues SystemInfoTask, whose
 * message 1 makes the looper submit attribute() to the same executor. attribute() posts the device
 * JSON to the alive URL, and then to the attribute URL only when AttributionStore finds nothing
 * stored. It saves every reply field as a string and reports the stored result to the callback.
 * Both requests go through post(), which targets the URL returned by PolicyManager.target.
 */
package com.zenralix.attribute;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import policy.PolicyManager;

/**
 * Self attribution at start: SystemInfoTask reads the device ids on the executor and sends
 * message 1, which reports the install as alive to the check-alive URL and, while no attribution
 * is stored, asks the attribute URL for it (JSON of media_source, click_time, ad_site_id ...),
 * keeps it in the "attribute_helper" preferences that AttributionStore reads and hands it to the
 * callback. The system property "standin.url" points both requests at the stand-in server.
 */
public final class AttributionHelper {
    /**
     * The constructor does not assign this field.
     */
    public static AttributionHelper sInstance;

    public final Context context;
    public final String aliveUrl;
    public final String attributeUrl;
    public final AttributionCallback callback;
    public final DeviceIds deviceIds = new DeviceIds();
    /**
     * Because the executor has a single thread, an attribute() submitted from message 1 waits for
     * the running task to finish, so device ids read earlier are in place.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler;

    public AttributionHelper(Context context, String aliveUrl, String attributeUrl, AttributionCallback callback) {
        this.context = context;
        this.aliveUrl = aliveUrl;
        this.attributeUrl = attributeUrl;
        this.callback = callback;
        // The looper callback only hands work to the executor, so network calls never run on this
        // thread.
        HandlerThread thread = new HandlerThread("attribution");
        thread.start();
        handler = new Handler(thread.getLooper(), message -> {
            // Messages with other codes are consumed and ignored.
            if (message.what == 1) executor.submit(this::attribute);
            return true;
        });
        executor.submit(new SystemInfoTask(this));
    }

    public static final class DeviceIds {
        public String advertisingId;
        public String androidId;

        @Override
        public String toString() {
            return "DeviceIds{advertisingId='" + advertisingId + "', androidId='" + androidId + "'}";
        }
    }

    /**
     * Any exception, such as a non-200 reply or malformed reply JSON, is printed and swallowed.
     * After such a failure nothing new is stored, so a later run asks again.
     */
    private void attribute() {
        try {
            JSONObject device = new JSONObject()
                    .put("pkgName", context.getPackageName())
                    .put("android_id", deviceIds.androidId)
                    .put("advertising_id", deviceIds.advertisingId)
                    .put("install_time", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
            // The alive report goes out on every run, before the check for a stored attribution.
            post(aliveUrl, device);
            if (AttributionStore.load(context) != null) return;
            JSONObject reply = new JSONObject(post(attributeUrl, device));
            SharedPreferences.Editor editor = context.getSharedPreferences("attribute_helper", 4).edit();
            // Each value is stored through String.valueOf, so a numeric 123 is saved as "123" and
            // nested objects are saved as their JSON text.
            for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, String.valueOf(reply.get(key)));
            }
            // commit writes synchronously, so the load on the next line sees the new values.
            editor.commit();
            AttributionStore.Attribute attribute = AttributionStore.load(context);
            // The callback fires only when load returns a result.
            if (attribute != null && callback != null) callback.onAttribute(attribute);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String post(String url, JSONObject body) throws IOException {
        // The original url, not the rewritten target, appears in the error message.
        HttpURLConnection connection = (HttpURLConnection) new URL(PolicyManager.target(url)).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any code other than 200 throws, including other 2xx codes.
            if (connection.getResponseCode() != 200) throw new IOException("http " + connection.getResponseCode() + " " + url);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // The loop stops at the first read that returns 0 or less.
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            // Runs on every path, including the throw for a non-200 reply.
            connection.disconnect();
        }
    }
}
