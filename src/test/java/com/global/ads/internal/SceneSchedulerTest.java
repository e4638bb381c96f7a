/*
 * Constructs a SceneScheduler with a listener whose acceptance can be switched, then drives it
 * with system broadcasts. With no scene in the "GlobalAds" store an unlock raises nothing, and
 * once a scene is stored an unlock raises it. After the listener starts refusing, a
 * power-connected broadcast adds nothing.
 */
package com.global.ads.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prefs.PrefsManager;
import scenes.SceneListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SceneSchedulerTest {
    @Test
    public void unlockRaisesTheConfiguredSceneOnlyWhenTheListenerTakesIt() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> raised = new ArrayList<>();
        // A one-element array lets the anonymous listener read a flag the test flips later, since
        // captured locals must be effectively final.
        boolean[] accept = {true};
        new SceneScheduler(app, null, new SceneListener() {
            @Override
            public boolean checkScene(String scene, int trigger) {
                return accept[0];
            }

            @Override
            public void onSceneTriggered(String scene, int trigger, Bundle extraParams) {
                raised.add(scene + "/" + trigger);
            }
        });

        // No scene configured: an unlock raises nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Broadcast receivers run on the main looper, so it must be idled before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, raised.size());

        PrefsManager.getInstance(app).getStore("GlobalAds").edit()
                .putStringSet("scenes", Collections.singleton("$Weather_Hour_Alert$_1")).commit();
        // Runs whatever the commit queued on the main looper before the next unlock is sent.
        shadowOf(Looper.getMainLooper()).idle();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        // The listener records "scene/trigger", so this pins both the stored scene name and the
        // exact trigger value passed for an unlock.
        assertEquals("[$Weather_Hour_Alert$_1/2048]", raised.toString());

        // A scene the listener refuses is not raised.
        accept[0] = false;
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // The size stays 1, only the earlier unlock's entry, because checkScene now returns false.
        assertEquals(1, raised.size());
    }
}
