/*
 * Checks that MarqueeView cycles through its adapter's items on the main looper's clock and wraps
 * from the last item back to the first. An item delegate is registered under key 0 that writes
 * each string into tv_title, the interval is set before the adapter, and Robolectric's paused
 * looper is idled in fixed steps to pass each flip.
 */
package com.lorvavel.vitiaz.weather.function.news.view.marqueeview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.lorvavel.vitiaz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import marqueeadapter.ItemHolder;
import marqueeadapter.ItemViewDelegate;
import marqueeadapter.MarqueeAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarqueeViewTest {

    /** A flip is 300 ms in, the 1 s interval, 300 ms out: the next news comes in at 1.6 s, the first again at 3.2 s. */
    @Test
    public void flipsToTheNextNewsAfterTheIntervalAndWrapsAround() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarqueeView marquee = new MarqueeView(activity, null);
        activity.setContentView(marquee);
        MarqueeAdapter<String> adapter = new MarqueeAdapter<>(activity, Arrays.asList("first", "second"));
        // Key 0 is the delegate slot the adapter uses for these items; bind writes the item's
        // string into the title.
        adapter.delegateManager.delegates.put(0, new ItemViewDelegate<String>() {
            @Override public void prepare(String data) { }
            @Override public void bind(ItemHolder holder, String data) {
                ((TextView) holder.getView(R.id.tv_title)).setText(data);
            }
            @Override public void release() { }
        });
        marquee.setInterval(1000);
        marquee.setAdapter(adapter);
        // The title view is fetched once and checked after every flip, so the test expects the
        // marquee to rebind this same TextView rather than show another one.
        TextView title = marquee.currentView.findViewById(R.id.tv_title);
        assertEquals("first", title.getText().toString());

        // 2000 ms is past the 1.6 s flip and short of the next one at 3.2 s, so exactly one flip
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, marquee.currentPosition);
        assertEquals("second", title.getText().toString());

        // The clock is now at 3.6 s, past the 3.2 s flip; with two items, position 1 wraps to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(0, marquee.currentPosition);
        assertEquals("first", title.getText().toString());
    }
}
