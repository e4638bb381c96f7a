/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

import standin.ads.PlaceholderAds;

/** One placeholder MAX ad: load answers, full-screen show/click/close and revenue. */
public final class StandInAd implements MaxAd {
    final String adUnitId;
    final MaxAdFormat format;
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    boolean loaded;

    public StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /**
     * With no listener set, the answer is dropped and the ad stays unloaded, so a later show does
     * nothing; the SDK loads whether or not a listener is set.
     */
    void load() {
        PlaceholderAds.answer(() -> {
            if (listener == null) return;
            if (PlaceholderAds.fails(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    public int getCode() {
                        return 204;
                    }

                    public String getMessage() {
                        return "No Fill";
                    }
                });
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    void showFullScreen(Activity activity) {
        if (!loaded || listener == null) return;
        loaded = false;
        PlaceholderAds.showFullScreen(activity, "AppLovin " + adUnitId, new PlaceholderAds.FullScreenListener() {
            public void onShown() {
                listener.onAdDisplayed(StandInAd.this);
                if (revenueListener != null) revenueListener.onAdRevenuePaid(StandInAd.this);
            }

            public void onClicked() {
                listener.onAdClicked(StandInAd.this);
            }

            public void onClosed() {
                listener.onAdHidden(StandInAd.this);
            }
        });
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }

    /**
     * This is a fixed name, while the SDK reports the network that actually served the ad.
     */
    public String getNetworkName() {
        return "AppLovin";
    }

    public double getRevenue() {
        return PlaceholderAds.revenueUsd;
    }

    public String getRevenuePrecision() {
        return "exact";
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getDspName() {
        return null;
    }

    public Size getSize() {
        return new Size() {
            public int getWidth() {
                return format == MaxAdFormat.BANNER ? 320 : -1;
            }

            public int getHeight() {
                return format == MaxAdFormat.BANNER ? 50 : -1;
            }
        };
    }
}
