/*
 * Runs AttributionHelper against a StandInServer with PolicyBackend registered, waits for
 * onAttribute, then checks the media source handed over and that AttributionStore can load a value
 * back. The server's base URL reaches the helper only through the JVM-wide "standin.url" property,
 * which is set inside the try and cleared in finally. The callback may arrive on another thread,
 * so a one-count latch and a one-slot array carry the result to the test thread.
 */
package com.zenralix.attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.adjust.sdk.AdjustAttribution;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.PolicyBackend;
import standin.StandInServer;

/** Self attribution at start: asked of the stand-in, kept where AttributionStore reads it, handed to the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AttributionHelperTest {
    @Test
    public void attributionIsStoredAndHandedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback store a result, since a captured local
        // must be effectively final.
        AttributionStore.Attribute[] got = new AttributionStore.Attribute[1];
        try (StandInServer server = PolicyBackend.register(new StandInServer())) {
            System.setProperty("standin.url", server.baseUrl());
            new AttributionHelper(context, "https://ad-api.forecast-host.example/tool-api/check-alive-state",
                    "https://ad-api.forecast-host.example/tool-api/attribute", new AttributionCallback() {
                @Override public void onAdjustAttribution(AdjustAttribution a) { }
                @Override public void onAttribute(AttributionStore.Attribute a) { got[0] = a; done.countDown(); }
                @Override public void onConversionData(Map<String, Object> map) { }
            });
            // Fails if no attribute arrives within 20 s; the server stays open until then, because
            // the try closes it only after this wait.
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } finally {
            System.clearProperty("standin.url");
        }
        // got[0] is safe to read here: the latch opens only in onAttribute, after that method has
        // set it.
        assertEquals("organic", got[0].mediaSource);
        assertNotNull(AttributionStore.load(context));
        // Resets the static "instance" field of both prefs singletons by reflection, so later code
        // in the same sandbox builds them afresh instead of reusing the ones this run created.
        for (Class<?> c : new Class<?>[]{prefs.multiprocess.PrefsStore.class, prefs.PrefsManager.class}) {
            java.lang.reflect.Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
