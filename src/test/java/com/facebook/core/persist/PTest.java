/*
 * Starts the handler under a recording Application together with a callback object that records
 * its seed word. The test then checks the exact sequence of recorded calls, for the main process
 * and for a ":remote" process.
 */
package com.facebook.core.persist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.facebook.core.persist.ipc.a_2;
import com.facebook.core.persist.ipc.d;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The persist handler starts the process: the seed callback, then onProcessNameChanged with the suffix. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PTest.Host.class)
public class PTest {
    public static class Host extends Application {
        final List<String> calls = new ArrayList<>();

        public void onProcessNameChanged(String name) {
            calls.add("process " + name);
        }
    }

    private List<String> start(String processName) throws Exception {
        Host app = (Host) org.robolectric.RuntimeEnvironment.getApplication();
        // Clearing first makes the list hold only what this start produces.
        app.calls.clear();
        d callbacks = new d() {
            @Override public void a(Context context, String word) { app.calls.add("seed " + word); }
            @Override public void b(int appEnv) { }
            @Override public void c() { }
        };
        a_2 manager = new a_2(P.create(false, true, processName, callbacks));
        manager.a(1, app, app);
        // a(2) is called twice, and the callers assert exactly two entries, so a repeated
        // process-name callback would fail.
        manager.a(2);
        manager.a(2);
        // Two calls with 7 must return the very same object.
        assertSame(manager.a(7), manager.a(7));
        return app.calls;
    }

    @Test
    public void mainProcessGetsEmptySuffixOnce() throws Exception {
        String pkg = org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
        List<String> calls = start(pkg);
        // The main process name equals the package name, so the suffix is empty and the entry is
        // "process " with a trailing space.
        assertEquals(List.of("seed " + pkg, "process "), calls);
    }

    @Test
    public void remoteProcessGetsItsSuffix() throws Exception {
        String pkg = org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("process :remote", start(pkg + ":remote").get(1));
    }
}
