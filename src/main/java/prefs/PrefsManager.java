/*
 * Gives one process-wide entry point to the preference pages: a lazily made singleton wraps the
 * PrefsStore singleton. Every page getter, whatever its name, ends in getStore, which asks the
 * store for its single per-process MultiProcessPreferences of that name. The getters without
 * arguments all return the default page.
 */
package prefs;

import android.content.Context;

import prefs.multiprocess.MultiProcessPreferences;
import prefs.multiprocess.PrefsStore;

/**
 * Entry to the app's preference pages: each name is one MultiProcessPreferences of the shared
 * PrefsStore. The default page is "page_default".
 */
public final class PrefsManager {
    public static final String DEFAULT_PAGE = "page_default";
    private static PrefsManager instance;

    public final PrefsStore store;

    /** Told when a new policy was stored (see PrefsStore.update). */
    public interface UpdateCallback {
        /**
         * PrefsStore.update calls this on the thread that stored the policy, after the change
         * notices for the pages have gone out.
         */
        void runOnReady();
    }

    private PrefsManager(PrefsStore store) {
        this.store = store;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context matters
     * only on the first call.
     */
    public static synchronized PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(PrefsStore.getInstance(context));
        }
        return instance;
    }

    public static PrefsManager get(Context context) {
        return getInstance(context);
    }

    public static PrefsManager from(Context context) {
        return getInstance(context);
    }

    public MultiProcessPreferences getStore(String name) {
        return store.getPage(name);
    }

    public MultiProcessPreferences get(String name) {
        return getStore(name);
    }

    public MultiProcessPreferences getPreferences(String name) {
        return getStore(name);
    }

    public MultiProcessPreferences getConfig(String name) {
        return getStore(name);
    }

    public MultiProcessPreferences getPageKVPreference(String name) {
        return getStore(name);
    }

    public MultiProcessPreferences getDefaultStore() {
        return getStore(DEFAULT_PAGE);
    }

    public MultiProcessPreferences getPreferences() {
        return getDefaultStore();
    }

    public MultiProcessPreferences getPreference() {
        return getDefaultStore();
    }

    public MultiProcessPreferences getConfigStore() {
        return getDefaultStore();
    }
}
