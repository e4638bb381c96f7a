/*
 * Robolectric tests, run under HostRunner, of the ad engine that AdsManager.manager holds. Each
 * test requests a page through AdsManager.getLoader, advances the sandbox clock with AppHost until
 * the callback answers, and checks which provider's ad came back and what the cache kept.
 * Variations are built by editing the stored policy and applying it with a raised timestamp. One
 * test follows an ad through show, click and close into the app tracker and Firebase, and another
 * reads RTB prices from a local server.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import ads.base.AdsManager;

import analytics.TrackerFactory;

import app.proto.messages.CompositeMessage2;
import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.ItemListMessage;
import app.proto.messages.LabeledStrings;
import app.proto.messages.RecordBundle;
import app.proto.messages.RequestFlagMessage;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.midevex.AdsHolder;
import com.zenralix.midevex.MideVex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.AppHost;
import host.HostRunner;
import prefs.PrefsManager;
import standin.AdBackend;
import standin.StandInServer;
import standin.ads.PlaceholderAds;

/**
 * The ad engine as App's start-up sets it up, with the ad policy the stand-in serves: waterfall,
 * cache, events to the app's tracker and the ad report to the server that "standin.url" names.
 */
@RunWith(HostRunner.class)
public class AdEngineTest {
    /** An interstitial page of the served policy: AppLovin max-inter (500) over TradPlus tp-inter (300). */
    private static final String PAGE = "main_wind_page_standalone";
    /** The served rewarded page: AppLovin max-reward (600) over TopOn topon-reward (300). */
    private static final String REWARDED = "main_get_outfit_page_standalone";

    /** The loaded holder, or null once the page failed. */
    private static final class Result implements AdsCallback<AdLoaderListener> {
        AdsHolder<AdLoaderListener> holder;
        /**
         * Set by onFailed. request waits until either this field or holder changes.
         */
        boolean failed;

        public void onLoaded(AdsHolder<AdLoaderListener> h) {
            holder = h;
        }

        public void onFailed() {
            failed = true;
        }
    }

    /**
     * Waits for the served policy. The manager outlives a test in the sandbox (App sets it up
     * once), so each test starts from the served policy with an empty cache, as a new process does.
     */
    @Before
    public void servedPolicy() {
        // Waits until App's start-up has given the engine a policy that knows PAGE.
        AppHost.runClockUntil(() -> AdsManager.manager.pages.containsKey(PAGE));
        // Hands the stored policy bytes to the manager again, as a configuration from the server
        // would arrive.
        AdsManager.manager.onConfigReceived(MessageNano.toByteArray(served()));
        // Empties the ad cache and the provider map so that no ad loaded by an earlier test is
        // returned.
        AdsManager.manager.dispatcher.adSet.clear();
        AdsManager.manager.dispatcher.providerMap.clear();
    }

    @After
    public void tearDown() {
        // failingUnits is static, so it is cleared to keep one test's failures out of the next.
        PlaceholderAds.failingUnits.clear();
    }

    @Test
    public void servedPageLoadsShowsAndReportsThroughTheAppsWiring() {
        Result first = request(PAGE);
        AdLoaderListener ad = first.holder.get();
        // The first request returns the higher-priced AppLovin unit.
        assertEquals(MideVex.AdsProvider.APPLOVIN, ad.getSourceProvider());
        // The TradPlus ad that lost waits in the cache and is what the next request gets.
        Set<MideVex> cached = AdsManager.manager.dispatcher.adSet;
        assertEquals(1, cached.size());
        MideVex loser = cached.iterator().next();
        assertEquals(MideVex.AdsProvider.TRADPLUS, loser.getSourceProvider());
        // The second request is served from the cache. It returns that very TradPlus object and
        // leaves the cache empty.
        assertSame(loser, request(PAGE).holder.get());
        assertTrue(cached.isEmpty());

        List<String> events = new ArrayList<>();
        // Records the callbacks in order so the sequence can be checked as one string.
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
        List<Object[]> revenue = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        // The count before showing marks where the events from this show begin.
        int logged = revenue.size();
        // Showing needs a running Activity. Robolectric's setup takes it through create, start and
        // resume.
        ad.show(Robolectric.buildActivity(Activity.class).setup().get());
        // The interstitial appears as a Dialog, and clicking the first child of its content view
        // counts as the ad click.
        Dialog shown = ShadowDialog.getLatestDialog();
        ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shown.dismiss();
        // Running the clock briefly delivers the callbacks posted by the click and the dismiss.
        AppHost.runClock(100);
        assertEquals("[show, click, close]", events.toString());

        // The engine's show and click events reach the app's tracker.
        List<String> tracked = new ArrayList<>();
        // Keeps only this page's events, matched on the placement parameter that the tracker
        // delegate stamped and sent.
        for (Object[] event : TrackerFactory.get(RuntimeEnvironment.getApplication()).delegate.sent) {
            if (PAGE.equals(((Map<?, ?>) event[1]).get("placement"))) tracked.add((String) event[0]);
        }
        assertTrue(tracked.toString(), tracked.containsAll(Arrays.asList("event_ad_show", "event_ad_interaction")));
        // The paid report reaches the stand-in, whose revenue event is logged to Firebase.
        AppHost.runClockUntil(() -> revenue.size() > logged);
        // The condition is asserted again so that a wait that ended without a new event fails with
        // a message.
        assertTrue("no revenue event", revenue.size() > logged);
        Object[] event = revenue.get(logged);
        assertEquals("ad_revenue", event[0]);
        // The value must equal PlaceholderAds.revenueUsd within 1e-9, a tolerance for comparing
        // doubles.
        assertEquals(PlaceholderAds.revenueUsd, ((Bundle) event[1]).getDouble("value"), 1e-9);
    }

    @Test
    public void failingUnitFallsToTheNextInItsPage() {
        PlaceholderAds.failingUnits.add("max-reward");
        // With the AppLovin rewarded unit failing, the page falls to its TopOn unit, and the empty
        // cache shows that no other ad was kept.
        assertEquals(MideVex.AdsProvider.TOPON, request(REWARDED).holder.get().getSourceProvider());
        assertTrue(AdsManager.manager.dispatcher.adSet.isEmpty());
    }

    @Test
    public void topOnInterstitialWithOtherSettingsLoads() {
        // Turns the TradPlus placement tp-inter into a TopOn one whose settings are a
        // CompositeMessage2. valueCase 8 selects that settings case.
        RecordBundle policy = served();
        for (ItemEntry page : policy.items) {
            for (Envelope placement : page.children) {
                if (placement.header.label.equals("tp-inter")) {
                    // Settings that carry another field than TopOn's own.
                    placement.header.kind = MideVex.AdsProvider.TOPON.value;
                    CompositeMessage2 settings = new CompositeMessage2();
                    settings.details = new RequestFlagMessage();
                    placement.valueCase = 8;
                    placement.value = settings;
                }
            }
        }
        apply(policy);
        // Failing the AppLovin unit leaves the edited placement as the page's only source, so a
        // TopOn ad shows that it loaded.
        PlaceholderAds.failingUnits.add("max-inter");
        assertEquals(MideVex.AdsProvider.TOPON, request(PAGE).holder.get().getSourceProvider());
    }

    @Test
    public void pageWithoutPlacementsFailsCleanly() {
        // An unknown page has no loader at all.
        assertNull(AdsManager.getLoader("no_such_page"));
        RecordBundle policy = served();
        ItemEntry empty = new ItemEntry();
        empty.title = "empty_page";
        // The new page has a type but no children, so it holds no placements.
        empty.kind = MideVex.AdsType.EXT_INTERSTITIAL_EXPRESS.value;
        // Arrays.copyOf grows the page array by one, with a null last slot that the next line
        // fills.
        policy.items = Arrays.copyOf(policy.items, policy.items.length + 1);
        policy.items[policy.items.length - 1] = empty;
        apply(policy);
        Result result = request("empty_page");
        // A page without placements answers onFailed, which ends request's wait, and delivers no
        // holder.
        assertTrue(result.failed);
        assertNull(result.holder);
    }

    @Test
    public void rtbProviderWithoutItsUrlsLeavesThePolicyWorking() {
        RecordBundle policy = served();
        policy.entries = Arrays.copyOf(policy.entries, policy.entries.length + 1);
        // rtb(null) gives an RTB provider that carries no URL settings.
        policy.entries[policy.entries.length - 1] = rtb(null);
        apply(policy);
        // The version equal to the raised timestamp shows that the manager took the policy despite
        // the incomplete RTB entry.
        assertEquals(policy.timestamp, AdsManager.manager.policyVersion);
        assertEquals(MideVex.AdsProvider.APPLOVIN, request(PAGE).holder.get().getSourceProvider());
    }

    @Test
    public void biddingPlacementFetchesThePagePriceRangeFromRtb() throws Exception {
        // Prices the local RTB server answers for each unit. The page's high should come out as
        // 700 and its low as 200.
        HashMap<String, Float> bids = new HashMap<>();
        bids.put("max-inter", 700f);
        bids.put("tp-inter", 200f);
        // try-with-resources closes the server when the test ends, whether it passes or fails.
        try (StandInServer rtbServer = new StandInServer()) {
            AdBackend.register(rtbServer, bids);
            RecordBundle policy = served();
            policy.entries = Arrays.copyOf(policy.entries, policy.entries.length + 1);
            policy.entries[policy.entries.length - 1] = rtb(rtbServer.baseUrl());
            // The AppLovin placement bids, so the page asks RTB for its price range.
            for (ItemEntry page : policy.items) {
                for (Envelope placement : page.children) {
                    if (placement.header.label.equals("max-inter")) {
                        CompositeMessage2 settings = new CompositeMessage2();
                        settings.details = new RequestFlagMessage();
                        // Only this placement's settings change. The other placements keep their
                        // stored settings.
                        settings.details.first = true;
                        placement.valueCase = 8;
                        placement.value = settings;
                    }
                }
            }
            apply(policy);
            request(PAGE);

            // Kept by the application the engine was set up with.
            SharedPreferences prices = AdsManager.manager.application.getSharedPreferences("midevex_rtb_catch_all", Context.MODE_PRIVATE);
            // The prices arrive asynchronously, so real time is polled in 50 ms steps for up to 10
            // seconds until the high price appears.
            long deadline = System.currentTimeMillis() + 10000;
            while (prices.getFloat(PAGE + "_high", 0) == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            // The highest bid, 700 from max-inter, is stored under PAGE + "_high", and the lowest,
            // 200 from tp-inter, under PAGE + "_low".
            assertEquals(700f, prices.getFloat(PAGE + "_high", 0), 0f);
            assertEquals(200f, prices.getFloat(PAGE + "_low", 0), 0f);
        }
    }

    /** The ad policy App stored from the stand-in's policy. */
    private static RecordBundle served() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Reads the policy bytes under key_ads_configuration in the page_ads_configuration
            // preferences. Any failure to read or parse them becomes an IllegalStateException, so
            // the test stops at once.
            return RecordBundle.parseFrom(PrefsManager.getInstance(app).getPageKVPreference("page_ads_configuration").getBytes("key_ads_configuration", null));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Applies a changed policy as a newer one. */
    private static void apply(RecordBundle policy) {
        // Raising the timestamp makes the edited copy newer than the policy the manager holds; the
        // RTB test checks that policyVersion follows it.
        policy.timestamp++;
        AdsManager.manager.onConfigReceived(MessageNano.toByteArray(policy));
    }

    /** The RTB provider; its price and document URLs on this server when given. */
    private static ItemListMessage rtb(String baseUrl) {
        ItemListMessage rtb = new ItemListMessage();
        rtb.type = MideVex.AdsProvider.RTB.value;
        // The pattern "*" is set on every RTB entry, with or without URLs.
        rtb.pattern = "*";
        if (baseUrl != null) {
            LabeledStrings urls = new LabeledStrings();
            // name carries the document URL and summary the price URL, each built by joining
            // baseUrl with the path after its first character.
            urls.name = baseUrl + AdBackend.DOCUMENT_PATH.substring(1);
            urls.summary = baseUrl + AdBackend.PRICE_PATH.substring(1);
            // valueCase 4 marks the URL pair as the entry's set value. Without a baseUrl the entry
            // keeps its default value case.
            rtb.valueCase = 4;
            rtb.value = urls;
        }
        return rtb;
    }

    private static Result request(String pageName) {
        AdsLoader<AdLoaderListener> loader = AdsManager.getLoader(pageName);
        // getLoader returns null for an unknown page, so a missing loader fails the test here.
        assertNotNull(loader);
        Result result = new Result();
        loader.setCallback(result);
        loader.postFinish();
        // After postFinish, the clock runs until the callback reports one outcome or the other.
        AppHost.runClockUntil(() -> result.failed || result.holder != null);
        // Both outcomes together would mean the loader answered twice.
        assertFalse(result.failed && result.holder != null);
        return result;
    }
}
