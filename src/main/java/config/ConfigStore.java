package config;

import android.content.SharedPreferences;

/**
 * The app's preference pages (implemented by prefs.multiprocess.MultiProcessPreferences): shared
 * preferences whose values come from the remote policy or are written locally.
 */
public interface ConfigStore extends SharedPreferences {

    interface Editor extends SharedPreferences.Editor {
    }

    /** A recurring time window kept as a preference; see prefs.multiprocess.TimeInterval. */
    interface Interval {
        boolean isExpired();
    }
}
