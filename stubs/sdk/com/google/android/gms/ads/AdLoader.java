/* Stand-in for Google Mobile Ads (play-services-ads 21.5.0), which Maven Central does not serve: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import standin.ads.PlaceholderAds;

public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAds.answer(() -> {
            if (PlaceholderAds.fails(adUnitId)) {
                if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
                return;
            }
            ResponseInfo info = new ResponseInfo();
            nativeListener.onNativeAdLoaded(new NativeAd() {
                public String getHeadline() {
                    return "AdMob native " + adUnitId;
                }

                public String getCallToAction() {
                    return "Open";
                }

                public ResponseInfo getResponseInfo() {
                    return info;
                }

                // Setting a listener here fires one placeholder paid event at once, whereas the
                // real SDK reports paid events as the ad earns money.
                public void setOnPaidEventListener(OnPaidEventListener listener) {
                    if (listener != null) PlaceholderAds.answer(() -> listener.onPaidEvent(AdValue.placeholder()));
                }

                public void destroy() {
                }
            });
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are ignored in this stub, unlike Google Mobile Ads, which applies them to
         * the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
