/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInLoad;

import standin.ads.PlaceholderAds;

/** A banner: once loaded it holds the placeholder view; shown when attached, a click on it is the ad click. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerExListener listener;
    private boolean loaded;
    private boolean shown;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.answer(placementId, new StandInLoad.Result() {
            public void loaded() {
                loaded = true;
                removeAllViews();
                addView(PlaceholderAds.view(getContext(), "TopOn " + placementId, v -> {
                    if (listener != null) listener.onBannerClicked(new ATAdInfo(placementId));
                }));
                if (listener != null) listener.onBannerLoaded();
                if (isAttachedToWindow()) show();
            }

            public void failed(AdError error) {
                if (listener != null) listener.onBannerFailed(error);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) show();
    }

    private void show() {
        if (shown || listener == null) return;
        shown = true;
        listener.onBannerShow(new ATAdInfo(placementId));
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
