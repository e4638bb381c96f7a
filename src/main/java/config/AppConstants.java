package config;

import java.util.HashMap;

/** Values the app sets at start (e.g. "key_channel") for the parts that read them later. */
public final class AppConstants {
    public static final HashMap<String, Object> values = new HashMap<>();

    private AppConstants() {
    }
}
