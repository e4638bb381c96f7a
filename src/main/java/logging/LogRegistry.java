package logging;

import android.util.Log;

/** The process's logger: the app installs one at start; log() goes to it. */
public final class LogRegistry {
    public interface Logger {
        void log(int priority, String tag, String message);
    }

    /** Writes to Android's log. */
    public static final class DefaultLogger implements Logger {
        @Override
        public void log(int priority, String tag, String message) {
            Log.println(priority, tag, message);
        }
    }

    private static volatile Logger logger;

    public static void install(Logger installed) {
        logger = installed;
    }

    public static void log(int priority, String tag, String message) {
        Logger current = logger;
        if (current != null) current.log(priority, tag, message);
    }
}
