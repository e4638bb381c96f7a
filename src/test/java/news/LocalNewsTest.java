/*
 * Drives the news screens in a Robolectric host: each test starts or launches an activity through
 * AppHost, clicks views found by their visible text, and calls AppHost.follow to get the activity
 * that is current afterwards. The helpers walk the decor view tree for shown views of a type, pick
 * the RecyclerView that has a BaseQuickAdapter, and read News ids from its data, skipping rows of
 * other kinds. The offline test first opens the list once, then points standin.url at a local port
 * that nothing in the test serves, and expects the same first page.
 */
package news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.news.News;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity;
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity;
import com.lorvavel.vitiaz.weather.home.widget.NewsBannerView;
import com.lorvavel.vitiaz.weather.main.MainActivity;
import host.AppHost;
import host.HostRunner;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Local news run from the app: tabs, list pages, detail, and the cached list offline. Native
 * graphics keeps it in a sandbox of its own, so the app's statics (built clients) stay out of the
 * module tests.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalNewsTest {

    /** The news entry, then its hot tab ("Local", the server's default category). */
    private static Activity news() {
        // Follow is called once before the click so the tab labels exist, and again after it, so
        // callers get the activity as it stands once the tab is chosen.
        Activity main = AppHost.follow(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), NewsMainActivity.class)));
        click(main, "Local");
        return AppHost.follow(main);
    }

    /**
     * Matches the first shown TextView, in depth-first order, whose text equals the given text
     * exactly, not as a substring.
     */
    private static void click(Activity activity, String text) {
        for (TextView view : find(activity.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                View v = view;
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                return;
            }
        }
        // The message lists what was on screen, so a failed lookup shows which labels were there
        // instead.
        throw new AssertionError(text + " not on " + AppHost.visibleTexts(activity));
    }

    /**
     * Depth-first, parent before children; isShown also needs every ancestor to be visible, so
     * views inside hidden groups are never added, although those groups are still walked. The
     * caller's list is filled and returned.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view) && view.isShown()) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static RecyclerView list(Activity activity) {
        for (RecyclerView view : find(activity.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
            // The BaseQuickAdapter check is what tells the news list apart from any other
            // RecyclerView on the screen.
            if (view.getAdapter() instanceof BaseQuickAdapter) return view;
        }
        throw new AssertionError("no news list on " + AppHost.visibleTexts(activity));
    }

    /** A finger drawn up across the view, as a user scrolls past the list's end. */
    private static void swipeUp(View view) {
        // The finger goes from 90% to 10% of the height in 20 moves, each 4% higher and 10 ms
        // later: move 20 reaches 0.9 - 0.8 = 0.1 at t + 200, and the up event follows at t + 220.
        float x = view.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.getHeight() * 0.9f, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, view.getHeight() * (0.9f - i * 0.04f), 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, view.getHeight() * 0.1f, 0));
    }

    /**
     * Rows that are not News add nothing, so a list position need not equal an index in this list.
     */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof News) ids.add(((News) item).getNewsId());
        }
        return ids;
    }

    @Test
    public void fromTheMainScreenTheTabsAreTheServersCategories() {
        // Clicking the "New York" entry and following must land on MainActivity, whose first shown
        // NewsBannerView title opens the news screen.
        Activity main = AppHost.launch();
        click(main, "New York");
        main = AppHost.follow(main);
        assertTrue(main.toString(), main instanceof MainActivity);
        NewsBannerView banner = find(main.getWindow().getDecorView(), NewsBannerView.class, new ArrayList<>()).get(0);
        banner.getBinding().titleText.performClick();
        Activity news = AppHost.follow(main);
        assertTrue(news instanceof NewsMainActivity);
        List<String> texts = AppHost.visibleTexts(news);
        // The tab labels must include these three categories, which come from the server.
        assertTrue(texts.toString(), texts.containsAll(List.of("Local", "Weather", "Science")));
    }

    @Test
    public void aListShowsFifteenThenTheNextPageOnScroll() {
        Activity news = news();
        RecyclerView list = list(news);
        assertEquals(15, ids(list).size());
        assertEquals("ln-01", ids(list).get(0));
        // Scrolling to the last row and following first puts the list at its end, so the swipe
        // that comes next asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.follow(news);
        swipeUp((View) list.getParent());
        AppHost.follow(news);
        // 15 rows from the first page plus 5 from the second give 20, the last with id ln-20.
        assertEquals(20, ids(list).size());
        assertEquals("ln-20", ids(list).get(19));
    }

    @Test
    public void anItemOpensItsDetailWithItsText() {
        Activity news = news();
        RecyclerView list = list(news);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int row = 0;
        while (!(rows.get(row) instanceof News && "ln-03".equals(((News) rows.get(row)).getNewsId()))) row++;
        // findViewHolderForAdapterPosition only finds rows that are laid out, so the test scrolls
        // there and follows before clicking.
        list.scrollToPosition(row);
        AppHost.follow(news);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Activity detail = AppHost.follow(news);
        assertTrue(detail instanceof NewsDetailActivity);
        String texts = String.join("\n", AppHost.visibleTexts(detail));
        assertTrue(texts, texts.contains("New bus line links the harbour"));
        assertTrue(texts, texts.contains("Tickets cost the same as on other city lines."));
    }

    @Test
    public void offlineTheCachedListStillShows() {
        // This first run fills the cache; its activity is finished before the server address is
        // made unreachable.
        AppHost.follow(news()).finish();
        System.setProperty("standin.url", "http://127.0.0.1:9");
        Activity news = news();
        List<String> ids = ids(list(news));
        assertEquals(15, ids.size());
        assertEquals("ln-01", ids.get(0));
    }
}
