/*
 * Runs NewsModule against a StandInServer registered with NewsBackend, calling its suspend
 * functions from Java through runBlocking. It checks tabs, paging, detail text, the purge of
 * week-old rows and the offline fallback to the database. Methods run in name order because e_
 * shuts the shared server and must come last. Before each test, the database and store singletons
 * are cleared so they are rebuilt.
 */
package com.global.localnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.news.LocalNewsStore;
import app.news.News;
import app.news.NewsCategory;
import app.news.NewsCategoryStore;
import app.news.NewsDao;
import app.news.NewsStore;
import com.global.localnews.db.NewsDatabase;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import standin.NewsBackend;
import standin.StandInServer;

/** NewsModule against the stand-in news server; the last test closes the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NewsModuleTest {
    private static final NewsModule.Companion NEWS = NewsModule.Companion;
    private static StandInServer server;

    /**
     * Kotlin compiles a suspend function to take a trailing Continuation and return Object, so
     * this lambda shape lets Java pass the coroutine's continuation straight through.
     */
    interface Call<T> { Object run(Continuation<? super T> c); }

    @BeforeClass
    public static void startServer() throws Exception {
        server = NewsBackend.register(new StandInServer());
        // Removes any standin.url left by another test class, so the base URL set next is the one
        // in effect.
        System.clearProperty("standin.url");
        NEWS.setBaseUrl(server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void freshDatabase() {
        // The old database is closed before its reference is dropped, and the store singletons are
        // nulled too, so the next lookups build fresh instances.
        if (NewsDatabase.instance != null) NewsDatabase.instance.close();
        NewsDatabase.instance = null;
        LocalNewsStore.Companion.setMInstance(null);
        NewsStore.Companion.setMInstance(null);
        NewsCategoryStore.Companion.setMInstance(null);
        coil.decode.AppHelper.c = RuntimeEnvironment.getApplication();
        NEWS.setContext(RuntimeEnvironment.getApplication());
    }

    private static <T> T io(Call<T> call) throws InterruptedException {
        // runBlocking on the IO dispatcher blocks the test thread until the suspend call
        // completes; the coroutine's Continuation is handed to the call and its result becomes the
        // return value.
        return BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> call.run(c));
    }

    private static NewsResult page(int n, NewsLoadType type) throws InterruptedException {
        // Region "US" with two empty filters and category local_news; pages are numbered from 1.
        return io(c -> NEWS.getNewsListDefaultSize("US", "", "", "local_news", n, type, c));
    }

    private static List<String> ids(List<News> news) {
        List<String> ids = new ArrayList<>();
        for (News item : news) ids.add(item.getNewsId());
        return ids;
    }

    private static List<String> ln(int from, int to) {
        List<String> ids = new ArrayList<>();
        // Zero-pads to two digits: 3 gives "ln-03", matching the ids the server returns.
        for (int i = from; i <= to; i++) ids.add(String.format("ln-%02d", i));
        return ids;
    }

    @Test
    public void a_tabsAreTheServersCategories() throws Exception {
        List<NewsCategory> tabs = io(c -> NEWS.getNewsTabFromNet("US", null, null, c));
        assertEquals(3, tabs.size());
        assertEquals("local_news", tabs.get(0).getCategoryId());
        assertTrue(tabs.get(0).isHot());
        assertEquals("Science", tabs.get(2).getCategoryName());
        // Reading the categories back through the DAO shows the fetch also stored them, and in the
        // server's order.
        List<NewsCategory> stored = io(c -> NewsCategoryStore.Companion.getFactory()
                .get(NEWS.context()).getDao().getCategories("US", "", "", 0));
        assertEquals("Weather", stored.get(1).getCategoryName());
    }

    @Test
    public void b_listShowsFifteenThenTheNextPage() throws Exception {
        NewsResult first = page(1, NewsLoadType.NET);
        // The server holds 20 items, ln-01 to ln-20: page 1 gets 15 with more to come, and page 2
        // gets the remaining 5 with hasNext false.
        assertEquals(ln(1, 15), ids(first.getNews()));
        assertTrue(first.getHasNext());
        NewsResult second = page(2, NewsLoadType.NET);
        assertEquals(ln(16, 20), ids(second.getNews()));
        assertFalse(second.getHasNext());
    }

    @Test
    public void c_detailHasItsWholeText() throws Exception {
        News listed = page(1, NewsLoadType.NET).getNews().get(2);
        // A listed item carries shortened content; the detail call must return fullContent of
        // exactly the advertised contentLength.
        assertTrue(listed.getContent().length() < listed.getContentLength());
        News news = io(c -> NEWS.getNewsDetail("ln-03", "local_news", c));
        assertEquals(listed.getContentLength(), news.getFullContent().length());
        assertTrue(news.getFullContent().endsWith("Tickets cost the same as on other city lines."));
        // An unknown id yields null rather than an exception.
        assertNull(io(c -> NEWS.getNewsDetail("nope", "local_news", c)));
    }

    @Test
    public void d_firstPagePurgesNewsOlderThanAWeek() throws Exception {
        NewsDao dao = LocalNewsStore.Companion.getFactory().get(NEWS.context()).getDao();
        // The timestamp is 8 × 86,400,000 ms, eight days, in the past, beyond the one-week cutoff.
        // A first-page load deletes it while keeping fresh rows such as ln-01.
        News old = new News(null, "old-1", "Old", "Old", 3, "", System.currentTimeMillis() - 8 * 86_400_000L,
                "", "", "", "", "", "", "", "", "", "local_news", false, false);
        // Call needs a return value, so the insert lambda returns null.
        io(c -> { dao.insert(old); return null; });
        page(1, NewsLoadType.NET);
        assertNull(io(c -> dao.getNews("old-1", "local_news")));
        News kept = io(c -> dao.getNews("ln-01", "local_news"));
        assertEquals("ln-01", kept.getNewsId());
    }

    @Test
    public void e_offlineTheCachedListComesFromTheDatabase() throws Exception {
        List<String> online = ids(page(1, NewsLoadType.NET).getNews());
        // After the close, network calls fail. Page 1 still succeeds from the rows saved by the
        // online load above. Page 2 was never loaded in this test, so it reports failure.
        server.close();
        NewsResult offline = page(1, NewsLoadType.NET);
        assertTrue(offline.getSuccess());
        assertEquals(online, ids(offline.getNews()));
        assertFalse(page(2, NewsLoadType.NET).getSuccess());
        // A CACHE load returns the same stored list without going to the network.
        assertEquals(online, ids(page(1, NewsLoadType.CACHE).getNews()));
    }
}
