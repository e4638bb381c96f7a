/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.banner.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;

public interface ATBannerExListener {
    void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess);

    void onDeeplinkCallback(boolean isSuccess);

    void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo confirmInfo);

    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerClicked(ATAdInfo adInfo);

    void onBannerShow(ATAdInfo adInfo);

    void onBannerAutoRefreshed(ATAdInfo adInfo);

    void onBannerAutoRefreshFail(AdError adError);

    void onShowLoadingStart(ATAdInfo adInfo);

    void onShowLoadingEnd(ATAdInfo adInfo);

    void onBannerClose(ATAdInfo adInfo);

    void onAdClick(ATAdInfo adInfo);

    void onAdShow(ATAdInfo adInfo);
}
