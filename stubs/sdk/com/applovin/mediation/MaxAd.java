/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.mediation;

public interface MaxAd {
    interface Size {
        int getWidth();

        int getHeight();
    }

    String getNetworkPlacement();

    String getNetworkName();

    double getRevenue();

    String getRevenuePrecision();

    String getAdUnitId();

    MaxAdFormat getFormat();

    String getDspName();

    Size getSize();
}
