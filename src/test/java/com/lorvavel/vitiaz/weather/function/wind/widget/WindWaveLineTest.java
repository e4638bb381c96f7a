/*
 * Feeds a WindWaveLine six values, and checks three things: the flags mark the highlighted stretch
 * as indexes 2 to 4, the km/h unit gives nine axis labels from 0 to 80 in steps of 10, and drawing
 * at 600 x 400 places one point per value, with higher values nearer the top.
 */
package com.lorvavel.vitiaz.weather.function.wind.widget;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WindWaveLineTest {
    @Test
    public void marksTheHighlightedStretchAndDrawsTheCurve() {
        WindWaveLine line = new WindWaveLine(RuntimeEnvironment.getApplication(), null);
        WindWaveLine.WindChartData data = new WindWaveLine.WindChartData();
        data.values = Arrays.asList(1f, 3f, 5f, 7f, 4f, 2f);
        data.labels = Arrays.asList("0", "4", "8", "12", "16", "20");
        // No icons are given, so only the values, labels and flags drive what is checked.
        data.iconResIds = Arrays.asList();
        data.flags = Arrays.asList(false, false, true, true, true, false);
        line.setWindData(data);
        // Flags are true at 2, 3 and 4, so the first and last true indexes bound the stretch.
        assertEquals(2, line.startIndex);
        assertEquals(4, line.endIndex);

        line.setYDataListUnit("km/h");
        assertEquals(Arrays.asList("0", "10", "20", "30", "40", "50", "60", "70", "80"), line.yLabels);

        line.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        line.layout(0, 0, 600, 400);
        line.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(6, line.points.size());
        // Screen y grows downward, so value 7 at index 3 lies above value 1 at index 0 when its y
        // is smaller.
        assertTrue(line.points.get(3).y < line.points.get(0).y);
    }
}
