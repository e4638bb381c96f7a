/*
 * Checks that a write through one MultiProcessPreferences instance of the page_recall page reaches
 * a second instance built on the same store, and that the key listener on that second instance
 * hears it. It then applies a PolicyProto through the store and expects the policy value to
 * replace the local one and to notify the listener again. The main looper is idled after each
 * change, before any value or listener call is read.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.multiprocess.MultiProcessPreferences;
import proto.EntryProto;
import proto.PolicyProto;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsManagerTest {
    @Test
    public void valuesWrittenInOneInstanceReachAnotherAndItsKeyListener() {
        PrefsManager manager = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        MultiProcessPreferences writer = manager.getStore("page_recall");
        // A second instance of the page, as another process holds it.
        MultiProcessPreferences other =
                new MultiProcessPreferences(manager.store, "page_recall", new HashMap<>());
        ArrayList<String> changed = new ArrayList<>();
        other.addKeyListener("recall_min_interval", (prefs, key) -> changed.add(key));

        assertTrue(writer.edit().putLong("recall_min_interval", 9000L).commit());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9000L, other.getLong("recall_min_interval", 5000L));
        assertEquals("[recall_min_interval]", changed.toString());

        // A policy entry that is not editable wins over the local value.
        EntryProto entry = new EntryProto();
        entry.prefsName = "page_recall";
        entry.key = "recall_min_interval";
        entry.type = 13;
        entry.setLongValue(3000L);
        PolicyProto policy = new PolicyProto();
        policy.version = 5L;
        policy.entries = new EntryProto[] {entry};
        manager.store.update(policy);
        shadowOf(Looper.getMainLooper()).idle();
        // The policy's 3000 is read even though 9000 was written locally just before.
        assertEquals(3000L, writer.getLong("recall_min_interval", 5000L));
        assertEquals(5L, manager.store.getVersion());
        // Two changes: one for the local write and one for the policy update.
        assertEquals(2, changed.size());
    }
}
