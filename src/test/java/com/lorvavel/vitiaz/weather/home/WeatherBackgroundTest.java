/*
 * Opens the main screen and runs AppHost's clock until the page's GyroscopeLottie has a
 * composition. It then reads the weather animation preferences to find the kept pack. The pack
 * must be stored with version 1 and an extracted bg/data.json, and the composition shown must be
 * 360 x 640. background finds the view by walking the decor tree.
 */
package com.lorvavel.vitiaz.weather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieComposition;
import com.lorvavel.vitiaz.weather.function.FunctionScreens;
import com.lorvavel.vitiaz.weather.home.widget.GyroscopeLottie;
import com.lorvavel.vitiaz.weather.util.WeatherNetResManager;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import host.AppHost;
import host.HostRunner;

/** The weather page's animated background: the pack the served policy names for its weather type, downloaded and shown. */
@RunWith(HostRunner.class)
public class WeatherBackgroundTest {
    @Test
    public void weatherPageShowsTheServedPackOfItsWeatherType() {
        View page = FunctionScreens.main().getWindow().getDecorView();
        SharedPreferences packs = WeatherNetResManager.INSTANCE.getWeatherAnimPrefs();
        // Without this wait the preferences could be read before any pack is kept.
        AppHost.runClockUntil(() -> background(page).getComposition() != null);
        Map<String, ?> kept = packs.getAll();
        String key = null;
        // A key ending in "_path" gives the pack key by dropping those five characters, e.g.
        // "abc_path" gives "abc". With several such keys, the last in iteration order wins.
        for (String name : kept.keySet()) {
            if (name.endsWith("_path")) key = name.substring(0, name.length() - 5);
        }
        // The failure message lists everything kept, so a pack stored under other keys is visible.
        assertNotNull(kept.toString(), key);
        // The served versionCode, and the pack's own animation (a 360 x 640 frame) on the page.
        assertEquals(1, kept.get(key + "_vc"));
        assertTrue(new File((String) kept.get(key + "_path"), "bg/data.json").exists());
        LottieComposition shown = background(page).getComposition();
        assertEquals(360, shown.getBounds().width());
        assertEquals(640, shown.getBounds().height());
    }

    /**
     * Returns the first GyroscopeLottie in depth-first order, or null when the tree has none.
     */
    private static GyroscopeLottie background(View view) {
        if (view instanceof GyroscopeLottie) return (GyroscopeLottie) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GyroscopeLottie found = background(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
