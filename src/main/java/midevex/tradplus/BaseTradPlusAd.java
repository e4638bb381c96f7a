/*
 * Shared base for TradPlus ad objects, each of which starts an SDK load in its constructor. The
 * SDK callback copies revenue and network details into these fields, then calls onLoadComplete or
 * onLoadError to hand the result to the waiting waterfall loader. Both report methods clear
 * loaderHandler before posting, so whichever callback fires first decides the outcome and any
 * later one is ignored. After a load, addPriceParams attaches the captured details to logged
 * events, callback forwards show, click and dismiss events to the listener from setCallback, and
 * destroy detaches that listener.
 */
package midevex.tradplus;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.base.AbstractMideVex;
import ads.base.AdEventDispatcher;
import ads.base.EventLogger;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import app.proto.messages.ItemEntry;
import app.proto.messages.Envelope;

import java.util.HashMap;
import java.util.UUID;

import ads.AdEventListener;

public abstract class BaseTradPlusAd extends AbstractMideVex {
    public boolean biddingNetwork;
    /**
     * Filled from the SDK's loaded ad; null or empty values are left out of the price parameters.
     */
    public String sourceName, networkId, bucketId, sourceId;
    public MideVex.AdsProvider adsProvider;
    /**
     * Set when the object is built, which is when the subclass starts the SDK load; uses
     * wall-clock time, unlike expiryTime.
     */
    public long createTime = System.currentTimeMillis();
    public final AdEventDispatcher callback = new AdEventDispatcher(this);
    /** The waterfall waiting for this load, its placement sequence and the cache lifetime (ms). */
    public WaterfallAdsLoader.LoaderHandler loaderHandler;
    /**
     * Offer index handed back with the result so the loader can match it to its request.
     */
    public int requestId;
    public long timeoutMillis;
    /**
     * Stays 0 until a successful load, then counts on SystemClock.elapsedRealtime.
     */
    public long expiryTime;

    /** The loaded ad's revenue (USD) as its price in 1e-5 USD. */
    public final void setRevenue(double revenueUsd) {
        // Example: 0.0123 USD × 100000 = 1230. The long from Math.round is narrowed to int, so
        // only values up to 2147483647 units (about 21474.84 USD) keep their value.
        priceInfo.price = (int) Math.round(revenueUsd * 100000);
        priceInfo.precisionType = 3;
    }

    /** Reports a successful load to the waterfall, once; the ad then lives timeoutMillis. */
    public final void onLoadComplete() {
        // Copying to a local and nulling the field makes the report one-shot: a second callback
        // finds null and does nothing.
        WaterfallAdsLoader.LoaderHandler handler = loaderHandler;
        if (handler != null) {
            loaderHandler = null;
            // The ad's lifetime counts from load completion; with timeoutMillis 3600000 it expires
            // one hour after loading.
            expiryTime = SystemClock.elapsedRealtime() + timeoutMillis;
            handler.postLoaded(requestId, this);
        }
    }

    /** Reports a failed load to the waterfall, once, and recycles the ad. */
    public final void onLoadError(int code, String message) {
        WaterfallAdsLoader.LoaderHandler handler = loaderHandler;
        if (handler != null) {
            loaderHandler = null;
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("code", code);
            extras.put("message", message);
            // The SDK's own code and message travel only as extras; the loader sees a generic
            // internal error.
            handler.postFailure(requestId, MideVexErrorCode.INTERNAL_ERROR, extras);
            // Only a failed load recycles here; setCallback ignores new listeners while recycled
            // is true.
            recycle();
        }
    }

    public BaseTradPlusAd(Context context, UUID traceId, ItemEntry itemEntry, Envelope envelope) {
        super(context, traceId, itemEntry, envelope);
    }

    @Override
    public final MideVex.AdsProvider getSourceProvider() {
        return MideVex.AdsProvider.TRADPLUS;
    }

    @Override
    public final long getLoadTime() {
        return createTime;
    }

    @Override
    public final long getStartTime() {
        return 0;
    }

    @Override
    public final long getExpireTime() {
        return expiryTime;
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        // A set adsProvider overrides the reported provider; otherwise it falls back to TradPlus.
        return adsProvider != null ? adsProvider : getSourceProvider();
    }

    @Override
    public final void setCallback(AdEventListener listener) {
        if (!recycled) {
            callback.listener = listener;
        }
    }

    @Override
    public final EventLogger.EventBuilder addPriceParams(EventLogger.EventBuilder paramBuilder) {
        if (!TextUtils.isEmpty(sourceName)) {
            paramBuilder.add("tradplus_source_name", sourceName);
            paramBuilder.add("ads_source_name", sourceName);
        }
        if (!TextUtils.isEmpty(sourceId)) {
            paramBuilder.add("tradplus_source_id", sourceId);
        }
        if (!TextUtils.isEmpty(networkId)) {
            paramBuilder.add("tradplus_network_id", networkId);
        }
        if (!TextUtils.isEmpty(bucketId)) {
            paramBuilder.add("tradplus_bucket_id", bucketId);
        }
        // Added even when none of the other details are known.
        paramBuilder.add("tradplus_is_bidding_network", biddingNetwork);
        // The base parameters are appended after the TradPlus ones.
        super.addPriceParams(paramBuilder);
        return paramBuilder;
    }

    @Override
    public void destroy() {
        // Only the listener is dropped here; subclasses release their SDK object after calling
        // this.
        callback.listener = null;
    }
}
