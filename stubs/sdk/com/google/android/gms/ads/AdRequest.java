/* Stand-in for Google Mobile Ads (play-services-ads 21.5.0), which Maven Central does not serve: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.google.android.gms.ads;

public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
