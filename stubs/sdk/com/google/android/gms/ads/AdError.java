/* Stand-in for Google Mobile Ads (play-services-ads 21.5.0), which Maven Central does not serve: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
