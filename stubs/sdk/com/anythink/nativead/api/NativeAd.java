/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;

import standin.ads.PlaceholderAds;

/** A loaded native ad: rendered into an ATNativeAdView, impressed when attached, clicked through its view. */
public class NativeAd {
    private final Context context;
    private final String placementId;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView view) {
        ATAdInfo info = new ATAdInfo(placementId);
        view.removeAllViews();
        view.addView(PlaceholderAds.view(context, "TopOn native " + placementId, v -> {
            if (eventListener != null) eventListener.onAdClicked(view, info);
        }));
        view.addOnAttachStateChangeListener(new android.view.View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(android.view.View v) {
                view.removeOnAttachStateChangeListener(this);
                if (eventListener != null) eventListener.onAdImpressed(view, info);
            }

            public void onViewDetachedFromWindow(android.view.View v) {
            }
        });
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }
}
