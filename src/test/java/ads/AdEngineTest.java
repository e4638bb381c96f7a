package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import ads.base.AdsManager;

import app.proto.messages.CompositeMessage2;
import app.proto.messages.ConfigMessage;
import app.proto.messages.EnumPair;
import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.ItemListMessage;
import app.proto.messages.LabeledStrings;
import app.proto.messages.RecordBundle;
import app.proto.messages.RequestFlagMessage;

import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.zennorel.boost.junkcleaner.tracker.AppContextHolder;
import com.zennorel.boost.junkcleaner.tracker.ZeusTrackerDelegate;
import com.zenralix.midevex.AdsHolder;
import com.zenralix.midevex.MideVex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.AdBackend;
import standin.StandInServer;
import standin.ads.PlaceholderAds;

/** The ad engine from its policy: waterfall, cache, events and the ad report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdEngineTest {
    private static final String PAGE = "search_page_standalone";
    private static final int TYPE = MideVex.AdsType.EXT_INTERSTITIAL_EXPRESS.value;

    private StandInServer server;
    private AdBackend backend;

    /** The loaded holder, or null once the page failed. */
    private static final class Result implements AdsCallback<AdLoaderListener> {
        AdsHolder<AdLoaderListener> holder;
        boolean failed;

        public void onLoaded(AdsHolder<AdLoaderListener> h) {
            holder = h;
        }

        public void onFailed() {
            failed = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        backend = AdBackend.register(server, Collections.emptyMap());
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        AppContextHolder.INSTANCE.setReportUrl(server.baseUrl() + "tool-api/ad-report");

        AdsManager manager = new AdsManager(app);
        manager.onConfigReceived(MessageNano.toByteArray(policy(7)));
        AdsManager.manager = manager;
        manager.listeners.add(new ZeusTrackerDelegate(app).getListener());
    }

    @After
    public void tearDown() {
        PlaceholderAds.failingUnits.clear();
        AdsManager.manager = null;
        server.close();
    }

    @Test
    public void betterPlacementWinsOtherIsCachedAndEventsReachPageAndReport() throws Exception {
        Result first = request(PAGE);
        AdLoaderListener ad = first.holder.get();
        assertEquals(MideVex.AdsProvider.APPLOVIN, ad.getSourceProvider());
        // The AdMob ad that lost waits in the cache ...
        Set<MideVex> cached = AdsManager.manager.dispatcher.adSet;
        assertEquals(1, cached.size());
        MideVex loser = cached.iterator().next();
        assertEquals(MideVex.AdsProvider.ADMOB, loser.getSourceProvider());
        // ... and is what the next request gets.
        Result second = request(PAGE);
        assertSame(loser, second.holder.get());
        assertTrue(cached.isEmpty());

        List<String> events = new ArrayList<>();
        ad.setCallback(new AdEventListener() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdClick() {
                events.add("click");
            }

            public void onAdClose() {
                events.add("close");
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ad.show(activity);
        Dialog shown = ShadowDialog.getLatestDialog();
        ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shown.dismiss();
        idle();
        assertEquals("[show, click, close]", events.toString());

        // show (1), paid (4) and click (2) are reported for the ad's placement.
        Set<Integer> types = new TreeSet<>();
        long deadline = System.currentTimeMillis() + 10000;
        while (types.size() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            synchronized (backend.reports) {
                for (JsonObject report : backend.reports) {
                    assertEquals(PAGE, report.get("placementId").getAsString());
                    assertEquals("max-inter", report.get("adUnitId").getAsString());
                    types.add(report.get("eventType").getAsInt());
                }
            }
        }
        assertEquals("[1, 2, 4]", types.toString());
    }

    @Test
    public void failedLoadLeavesTheOtherPlacement() {
        PlaceholderAds.failingUnits.add("max-inter");
        Result result = request(PAGE);
        assertEquals(MideVex.AdsProvider.ADMOB, result.holder.get().getSourceProvider());
        assertTrue(AdsManager.manager.dispatcher.adSet.isEmpty());
    }

    @Test
    public void pageWithoutPlacementsFailsCleanly() {
        assertNull(AdsManager.getLoader("no_such_page"));
        Result result = request("empty_page");
        assertTrue(result.failed);
        assertNull(result.holder);
    }

    @Test
    public void rtbProviderWithoutItsUrlsLeavesThePolicyWorking() {
        RecordBundle policy = policy(8);
        ItemListMessage rtb = provider(MideVex.AdsProvider.RTB, "");
        policy.entries = new ItemListMessage[]{policy.entries[0], policy.entries[1], rtb};
        AdsManager.manager.onConfigReceived(MessageNano.toByteArray(policy));
        assertEquals(policy.timestamp, AdsManager.manager.policyVersion);
        assertEquals(MideVex.AdsProvider.APPLOVIN, request(PAGE).holder.get().getSourceProvider());
    }

    @Test
    public void topOnAndTradPlusReportTheirLoads() {
        RecordBundle policy = policy(9);
        policy.entries = new ItemListMessage[]{provider(MideVex.AdsProvider.TOPON, "topon-app"), provider(MideVex.AdsProvider.TRADPLUS, "tradplus-app")};
        policy.items[0].children = new Envelope[]{placement(MideVex.AdsProvider.TRADPLUS, "tp-inter", 200), placement(MideVex.AdsProvider.TOPON, "topon-inter", 400)};
        AdsManager.manager.onConfigReceived(MessageNano.toByteArray(policy));
        assertEquals(MideVex.AdsProvider.TOPON, request(PAGE).holder.get().getSourceProvider());
        Set<MideVex> cached = AdsManager.manager.dispatcher.adSet;
        assertEquals(1, cached.size());
        assertEquals(MideVex.AdsProvider.TRADPLUS, cached.iterator().next().getSourceProvider());
    }

    @Test
    public void biddingPlacementFetchesThePagePriceRangeFromRtb() throws Exception {
        HashMap<String, Float> bids = new HashMap<>();
        bids.put("max-inter", 700f);
        bids.put("admob-inter", 200f);
        AdBackend.register(server, bids);
        RecordBundle policy = policy(10);
        LabeledStrings urls = new LabeledStrings();
        urls.name = server.baseUrl() + "rtb/document";
        urls.summary = server.baseUrl() + "rtb/price";
        ItemListMessage rtb = provider(MideVex.AdsProvider.RTB, "");
        rtb.valueCase = 4;
        rtb.value = urls;
        policy.entries = new ItemListMessage[]{policy.entries[0], policy.entries[1], rtb};
        // The AppLovin placement bids, so the page asks RTB for its price range.
        CompositeMessage2 settings = new CompositeMessage2();
        settings.details = new RequestFlagMessage();
        settings.details.first = true;
        policy.items[0].children[1].valueCase = 8;
        policy.items[0].children[1].value = settings;
        AdsManager.manager.onConfigReceived(MessageNano.toByteArray(policy));
        request(PAGE);

        SharedPreferences prices = RuntimeEnvironment.getApplication().getSharedPreferences("midevex_rtb_catch_all", Context.MODE_PRIVATE);
        long deadline = System.currentTimeMillis() + 10000;
        while (prices.getFloat(PAGE + "_high", 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(700f, prices.getFloat(PAGE + "_high", 0), 0f);
        assertEquals(200f, prices.getFloat(PAGE + "_low", 0), 0f);
    }

    /** AppLovin and AdMob interstitial placements for PAGE, and a page without placements. */
    private static RecordBundle policy(int version) {
        RecordBundle policy = new RecordBundle();
        policy.timestamp = (1L << 32) | version;
        policy.flagged = true; // losers are kept for later requests
        policy.entries = new ItemListMessage[]{provider(MideVex.AdsProvider.APPLOVIN, "applovin-sdk-key"), provider(MideVex.AdsProvider.ADMOB, "")};
        ItemEntry page = page(PAGE);
        page.children = new Envelope[]{placement(MideVex.AdsProvider.ADMOB, "admob-inter", 300), placement(MideVex.AdsProvider.APPLOVIN, "max-inter", 500)};
        policy.items = new ItemEntry[]{page, page("empty_page")};
        return policy;
    }

    private Result request(String pageName) {
        AdsLoader<AdLoaderListener> loader = AdsManager.getLoader(pageName);
        assertNotNull(loader);
        Result result = new Result();
        loader.setCallback(result);
        loader.postFinish();
        idle();
        assertFalse(result.failed && result.holder != null);
        return result;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ItemListMessage provider(MideVex.AdsProvider provider, String key) {
        ItemListMessage message = new ItemListMessage();
        message.type = provider.value;
        message.name = key;
        message.pattern = "*";
        EnumPair cacheSeconds = new EnumPair();
        cacheSeconds.kind = TYPE;
        cacheSeconds.state = 300;
        message.items = new EnumPair[]{cacheSeconds};
        return message;
    }

    private static ItemEntry page(String title) {
        ItemEntry page = new ItemEntry();
        page.title = title;
        page.kind = TYPE;
        return page;
    }

    private static Envelope placement(MideVex.AdsProvider provider, String adUnitId, int ecpm) {
        Envelope envelope = new Envelope();
        envelope.header = new ConfigMessage();
        envelope.header.kind = provider.value;
        envelope.header.label = adUnitId;
        envelope.header.delay = 1;
        envelope.header.duration = ecpm;
        envelope.header.level = 5000;
        return envelope;
    }
}
