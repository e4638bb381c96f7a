/*
 * Holds the state and callbacks shared by every TopOn ad type here: a per-ad event dispatcher, the
 * waterfall handler with its request id and cache lifetime, and the expiry time. Subclasses set
 * loaderHandler, requestId and timeoutMillis, start an SDK load, and route SDK callbacks into
 * onLoadResult and onShown. Those two turn the callbacks into waterfall reports and dispatcher
 * events.
 */
package app.ads.topon;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.AdEventListener;

import ads.base.AbstractMideVex;
import ads.base.AdEventDispatcher;
import ads.base.EventLogger;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.HashMap;

import java.util.UUID;

public abstract class TopOnBaseAd extends AbstractMideVex {

    public final AdEventDispatcher callbackHolder;
    /**
     * Wall-clock time at construction, returned by getLoadTime; expiryTime uses the
     * elapsedRealtime clock instead, so the two values are not directly comparable.
     */
    public long startTime = System.currentTimeMillis();
    /** The waterfall waiting for this load, its placement sequence and the cache lifetime (ms). */
    public WaterfallAdsLoader.LoaderHandler loaderHandler;
    public int requestId;
    public long timeoutMillis;
    public long expiryTime;

    /**
     * Reports the load to the waterfall, once: null is success (the ad then lives timeoutMillis),
     * an error recycles the ad.
     */
    public final void onLoadResult(AdError error) {
        WaterfallAdsLoader.LoaderHandler handler = loaderHandler;
        if (handler == null) {
            return;
        }
        // The handler is cleared before anything is posted, so a second result, such as a failure
        // after a success, finds null and is dropped.
        loaderHandler = null;
        if (error == null) {
            // Example: elapsedRealtime 10,000 ms and timeoutMillis 60,000 give an expiryTime of
            // 70,000.
            expiryTime = SystemClock.elapsedRealtime() + timeoutMillis;
            handler.postLoaded(requestId, this);
        } else {
            // The SDK error's code and description travel as extras, while the waterfall sees only
            // INTERNAL_ERROR; the ad is then recycled.
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("code", error.getCode());
            extras.put("message", error.getDesc());
            handler.postFailure(requestId, MideVexErrorCode.INTERNAL_ERROR, extras);
            recycle();
        }
    }

    /** A shown ad: the show, then its revenue (1e-5 USD) as paid. */
    public final void onShown(ATAdInfo info) {
        // The revenue is rounded to an int: 0.0000347 becomes 3.47, which rounds to 3. Without
        // revenue, priceInfo keeps its previous values, but show and paid still fire.
        Double revenue = info == null ? null : info.getPublisherRevenue();
        if (revenue != null) {
            priceInfo.price = (int) Math.round(revenue * 100000);
            priceInfo.precisionType = 3;
        }
        callbackHolder.onShow();
        callbackHolder.onPaid(priceInfo);
    }

    public TopOnBaseAd(Context context, UUID id, ItemEntry page, Envelope envelope) {
        super(context, id, page, envelope);
        callbackHolder = new AdEventDispatcher(this);
    }

    @Override
    public void destroy() {
        callbackHolder.listener = null;
    }

    @Override
    public final MideVex.AdsProvider getSourceProvider() {
        return MideVex.AdsProvider.TOPON;
    }

    @Override
    public final long getExpireTime() {
        return expiryTime;
    }

    @Override
    public final long getLoadTime() {
        return startTime;
    }

    @Override
    public final long getStartTime() {
        return 0L;
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return getSourceProvider();
    }

    @Override
    public final void setCallback(AdEventListener listener) {
        // Ignored once recycled is set; a failed load calls recycle.
        if (!recycled) {
            callbackHolder.listener = listener;
        }
    }

    @Override
    public final EventLogger.EventBuilder addPriceParams(EventLogger.EventBuilder params) {
        String network = null;
        if (!TextUtils.isEmpty(network)) {
            params.put("topon_network_placement", network);
        }
        super.addPriceParams(params);
        return params;
    }
}
