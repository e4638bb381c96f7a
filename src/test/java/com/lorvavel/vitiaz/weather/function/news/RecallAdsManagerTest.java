/*
 * Drives RecallAdsManager through its loader and event listeners while a recording page sits in
 * its open-ads callback list. Loading is set first, as a waiting page would see it, then a load
 * result, a show and a close (or a failure) arrive through the listeners. The tests check the
 * manager's flags after each step and the exact order of callbacks the page got.
 */
package com.lorvavel.vitiaz.weather.function.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ads.AdLoaderListener;
import com.zenralix.midevex.AdsHolder;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** The "hotspot" interstitial the news trampoline waits for: load, show and close reach the waiting page. */
public class RecallAdsManagerTest {

    /**
     * Records each callback by name in the order it arrives, so a test can compare the whole
     * sequence at once.
     */
    private static final class Page implements AdCallback {
        final List<String> calls = new ArrayList<>();
        @Override public void onAdClick() { calls.add("click"); }
        @Override public void onAdShow() { calls.add("show"); }
        @Override public void onAdClosed() { calls.add("closed"); }
        @Override public void onAdFailed() { calls.add("failed"); }
        @Override public void onAdLoadSuccess() { calls.add("loaded"); }
    }

    /**
     * Only isEmpty matters to the manager here: get returns null and release does nothing.
     */
    private static AdsHolder<AdLoaderListener> holder(boolean empty) {
        return new AdsHolder<AdLoaderListener>() {
            @Override public boolean isEmpty() { return empty; }
            @Override public void release() { }
            @Override public AdLoaderListener get() { return null; }
        };
    }

    @Test
    public void loadShowAndCloseReachTheWaitingPage() {
        RecallAdsManager manager = new RecallAdsManager();
        Page page = new Page();
        manager.getOpenAdsCallbacks().add(page);
        manager.setLoading(true);

        // A non-empty holder counts as a load: loading ends and the ad reads as loaded.
        new RecallAdsLoaderListener(manager).onLoaded(holder(false));
        assertFalse(manager.getLoading());
        assertTrue(manager.isAdLoaded());

        RecallAdsEventListener shown = new RecallAdsEventListener(manager);
        shown.onAdShow();
        shown.onAdClose();
        // Closing drops the held ad, which is why it no longer reads as loaded afterwards.
        assertNull(manager.getAdsLoader());
        assertFalse(manager.isAdLoaded());
        assertEquals(List.of("loaded", "show", "closed"), page.calls);
    }

    @Test
    public void aFailedLoadOrAnEmptyHolderLetsThePageGoOn() {
        RecallAdsManager manager = new RecallAdsManager();
        Page page = new Page();
        manager.getOpenAdsCallbacks().add(page);
        manager.setLoading(true);

        new RecallAdsLoaderListener(manager).onFailed();
        assertFalse(manager.getLoading());
        // A stored holder that is empty still reads as not loaded.
        manager.setAdsLoader(holder(true));
        assertFalse(manager.isAdLoaded());
        manager.notifyAdShowFailed();
        // One "failed" comes from the failed load and one from notifyAdShowFailed, so the waiting
        // page is released twice.
        assertEquals(List.of("failed", "failed"), page.calls);
    }
}
