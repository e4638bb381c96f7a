/*
 * Creates the process's one EventScheduler lazily under the class lock, so concurrent first calls
 * share a single instance.
 */
package analytics;

import android.content.Context;

import scheduler.EventScheduler;

/** The process's one event tracker. */
public final class TrackerFactory {
    private static EventScheduler instance;

    public static synchronized EventScheduler get(Context context) {
        if (instance == null) {
            // The application context keeps an activity out of the singleton; the given context
            // serves when there is none.
            Context app = context.getApplicationContext();
            instance = new EventScheduler(app != null ? app : context);
        }
        return instance;
    }
}
