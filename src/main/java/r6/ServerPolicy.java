package r6;

import org.json.JSONObject;

/** Told of the remote policy's events (fetched, failed), to log them. */
public interface ServerPolicy {
    void onEvent(String name, JSONObject params);
}
