/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.base.bean;

/** What TradPlus tells of a loaded ad: its network and revenue (USD). */
public class TPBaseAd {
    private final String adUnitId;

    public TPBaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public double getRevenuePrecise() {
        return standin.ads.PlaceholderAds.revenueUsd;
    }

    public String getNetWorkName() {
        return "TradPlus";
    }

    public String getNetworkFormatId() {
        return "0";
    }

    public String getNetworkUnitId() {
        return adUnitId;
    }
}
