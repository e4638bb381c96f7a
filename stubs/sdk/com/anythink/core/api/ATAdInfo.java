/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.core.api;

/** What TopOn tells of a shown ad: its network and revenue (USD). */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public String getNetworkName() {
        return "TopOn";
    }

    public Double getPublisherRevenue() {
        return standin.ads.PlaceholderAds.revenueUsd;
    }
}
