/*
 * Checks that PolicyManager fetches the remote policy and writes it into the prefs pages. Before
 * each test, the prefs singletons are reset by reflection, the policy backend is registered on a
 * StandInServer, and standin.url is set to that server. The manager is built through its private
 * constructor, and the configuration's policy callback records the names of reported events in
 * events. After each test the property is cleared, the server is closed and the singletons are
 * reset again, so no stored policy carries over.
 */
package policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenralix.policy.PolicyConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.PrefsManager;
import prefs.multiprocess.PrefsStore;
import standin.PolicyBackend;
import standin.StandInServer;

/** The remote policy, fetched from the stand-in server, lands in the prefs pages the app reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PolicyManagerTest {
    private StandInServer server;
    /**
     * Filled by the policy callback set in manager(); the failure test reads its first entry.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        resetPrefs();
        server = PolicyBackend.register(new StandInServer());
        System.setProperty("standin.url", server.baseUrl());
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("standin.url");
        server.close();
        resetPrefs();
    }

    /** The prefs singletons keep the stored policy's file; each test starts and leaves them unset. */
    static void resetPrefs() throws Exception {
        for (Class<?> c : new Class<?>[]{PrefsStore.class, PrefsManager.class}) {
            // Nulling the static instance makes the next getInstance build a fresh object instead
            // of reusing one that still holds a stored policy.
            java.lang.reflect.Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private PolicyManager manager(Context context, String pkg) throws Exception {
        PolicyConfiguration.Builder builder = new PolicyConfiguration.Builder();
        builder.serverUrl = "https://ad-api.forecast-host.example/tool-api/get-policy";
        builder.enabled = true;
        builder.timeoutMillis = 5000;
        builder.policy = (name, params) -> events.add(name);
        // The pkgName header is added only when pkg is not null; the refused-request test passes
        // null.
        if (pkg != null) builder.addHeader("pkgName", pkg);
        // The constructor is private, so it is opened by reflection.
        java.lang.reflect.Constructor<PolicyManager> c =
                PolicyManager.class.getDeclaredConstructor(Context.class, PolicyConfiguration.class);
        c.setAccessible(true);
        return c.newInstance(context, new PolicyConfiguration(builder));
    }

    @Test
    public void fetchedPolicyFillsPagesAndTellsListeners() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] told = {0};
        // Counts change notifications from the store, so the test can prove that a second,
        // identical fetch sends none.
        PrefsStore.getInstance(context).listeners.add(() -> told[0]++);
        assertFalse(PrefsManager.getInstance(context).getPreference().getBoolean("precise_policy", false));

        assertTrue(manager(context, context.getPackageName()).fetch());

        assertTrue(PrefsManager.getInstance(context).getPreference().getBoolean("precise_policy", false));
        assertEquals(5000L, PrefsManager.getInstance(context).getPageKVPreference("page_recall").getLong("recall_min_interval", 0L));
        // The upper 32 bits of the store version read 1 after the first stored policy.
        assertEquals(1L, PrefsStore.getInstance(context).getVersion() >> 32);
        assertEquals(1, told[0]);
        // The same policy again is no update.
        assertFalse(manager(context, context.getPackageName()).fetch());
        // The count stays at 1, so the unchanged policy reached no listener.
        assertEquals(1, told[0]);
    }

    @Test
    public void refusedRequestLeavesPolicyAndReportsFailure() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(manager(context, null).fetch());
        // Version 0 means nothing was stored.
        assertEquals(0L, PrefsStore.getInstance(context).getVersion());
        assertEquals("event_policy_fetch_failed", events.get(0));
    }
}
