/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.open;

import android.app.Activity;

import com.tradplus.ads.base.StandInLoad;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;

import standin.ads.PlaceholderAds;

/** The full-screen part shared by the interstitial, splash and reward stand-ins. */
public abstract class StandInFullScreen {
    protected final String adUnitId;
    protected TPBaseAd ad;

    protected StandInFullScreen(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected abstract void onLoaded(TPBaseAd ad);

    protected abstract void onFailed(TPAdError error);

    protected abstract void onShown(TPBaseAd ad);

    protected abstract void onClicked(TPBaseAd ad);

    protected abstract void onClosed(TPBaseAd ad);

    protected void load() {
        StandInLoad.answer(adUnitId, new StandInLoad.Result() {
            public void loaded(TPBaseAd loaded) {
                ad = loaded;
                onLoaded(loaded);
            }

            public void failed(TPAdError error) {
                onFailed(error);
            }
        });
    }

    protected void show(Activity activity) {
        TPBaseAd shown = ad;
        if (shown == null) return;
        ad = null;
        PlaceholderAds.showFullScreen(activity, "TradPlus " + adUnitId, new PlaceholderAds.FullScreenListener() {
            public void onShown() {
                StandInFullScreen.this.onShown(shown);
            }

            public void onClicked() {
                StandInFullScreen.this.onClicked(shown);
            }

            public void onClosed() {
                StandInFullScreen.this.onClosed(shown);
            }
        });
    }
}
