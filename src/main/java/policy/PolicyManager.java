package policy;

import android.content.Context;

import com.zenralix.policy.PolicyConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import prefs.multiprocess.PrefsStore;
import proto.PolicyProto;

/**
 * The remote policy: posts the stored policy's version with the configured headers to the policy
 * server, and stores a newer policy (protobuf PolicyProto) it answers in the prefs pages, which
 * tells every page and update listener. The system property "standin.url", when set, points the
 * request at that server (the stand-in on this machine).
 */
public final class PolicyManager {
    private static PolicyManager instance;

    public final Context context;
    public final PolicyConfiguration configuration;

    private PolicyManager(Context context, PolicyConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /** Only the first call sets up the manager; it then fetches the policy once. */
    public static void initialize(Context context, PolicyConfiguration configuration) {
        synchronized (PolicyManager.class) {
            if (instance != null) return;
            instance = new PolicyManager(context.getApplicationContext(), configuration);
        }
        instance.update(null);
    }

    public static synchronized PolicyManager getInstance() {
        return instance;
    }

    /** The stored policy's version: group in the high 32 bits, version in the low 32. */
    public long getPolicyVersion() {
        return PrefsStore.getInstance(context).getVersion();
    }

    public long getVersion() {
        return getPolicyVersion();
    }

    /** Fetches the policy on a background thread when enabled; onDone (may be null) runs after. */
    public void update(Runnable onDone) {
        if (!configuration.enabled) return;
        new Thread(() -> {
            fetch();
            if (onDone != null) onDone.run();
        }, "policy").start();
    }

    /** One fetch: true when a newer policy was stored. */
    public boolean fetch() {
        long current = getPolicyVersion();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target(configuration.serverUrl)).openConnection();
            connection.setConnectTimeout((int) configuration.timeoutMillis);
            connection.setReadTimeout((int) configuration.timeoutMillis);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : configuration.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(new JSONObject().put("policy_version", current).toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                InputStream error = connection.getErrorStream();
                if (error != null) error.close();
                report("event_policy_fetch_failed", "http " + connection.getResponseCode());
                return false;
            }
            PolicyProto policy;
            try (InputStream in = connection.getInputStream()) {
                policy = PolicyProto.parseFrom(readAll(in));
            }
            if (policy.version == current) return false;
            PrefsStore.getInstance(context).update(policy);
            report("event_policy_fetch", String.valueOf(policy.version));
            return true;
        } catch (IOException | JSONException e) {
            report("event_policy_fetch_failed", String.valueOf(e));
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void report(String name, String detail) {
        if (configuration.policy == null) return;
        try {
            configuration.policy.onEvent(name, new JSONObject().put("detail", detail));
        } catch (JSONException ignored) {
        }
    }

    /** The URL with scheme, host and port of "standin.url" when that property is set. */
    public static String target(String url) throws IOException {
        String standIn = System.getProperty("standin.url");
        if (standIn == null) return url;
        URL from = new URL(url);
        URL to = new URL(standIn);
        return new URL(to.getProtocol(), to.getHost(), to.getPort(), from.getFile()).toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
