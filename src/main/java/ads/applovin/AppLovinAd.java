/*
 * Wraps one AppLovin MAX ad request and reports its outcome to a waterfall loader. A subclass
 * builds the ad in its constructor and starts the load. On success it calls applyRevenueInfo to
 * fill priceInfo, provider and the network fields, optionally calls prepareBidding, and then calls
 * deliverResult. On failure it calls onLoadFailed. Both of those paths clear loaderCallback, so at
 * most one result or failure reaches the loader. Revenue-paid callbacks go through the same
 * applyRevenueInfo before revenueTracker is notified.
 */
package ads.applovin;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.base.AbstractMideVex;
import ads.base.AdEventDispatcher;
import ads.base.EventLogger;
import ads.base.PriceInfo;

import ads.AdEventListener;

import com.google.protobuf.nano.MessageNano;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.rtb.BiddingSupport;

import app.proto.messages.FrameMessage;
import app.proto.messages.ItemMessage;
import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;


import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public abstract class AppLovinAd extends AbstractMideVex {
    public long createTime;
    public long requestTime;
    /**
     * Measured on the SystemClock.elapsedRealtime clock, unlike createTime and requestTime, which
     * use wall-clock milliseconds.
     */
    public long expiryTime;
    public int requestId;
    /**
     * Subclasses install this on their MAX objects so every paid impression refreshes priceInfo
     * before revenueTracker.onPaid reads it.
     */
    public MaxAdRevenueListener revenueListenerField;
    /**
     * Non-null only while a request is pending; deliverResult and onLoadFailed null it, and both
     * return early once it is null.
     */
    public WaterfallAdsLoader.LoaderHandler loaderCallback;
    public final AdEventDispatcher revenueTracker;

    public final long timeoutMillis;
    /**
     * Stays null until applyRevenueInfo runs, so getProvider falls back to APPLOVIN until then.
     */
    public MideVex.AdsProvider provider;
    public String placementName;
    public String networkName;
    public String dspName;

    public AppLovinAd(Context context, UUID uid, ItemEntry itemEntry, Envelope loaderConfig, int requestId, WaterfallAdsLoader.LoaderHandler loaderHandler, long expireTimeMillis) {
        super(context, uid, itemEntry, loaderConfig);
        this.revenueListenerField = new MaxAdRevenueListener() {
            @Override
            public final void onAdRevenuePaid(MaxAd ad) {
                applyRevenueInfo(ad);
                revenueTracker.onPaid(priceInfo);
            }
        };
        this.timeoutMillis = expireTimeMillis;
        this.loaderCallback = loaderHandler;
        this.requestId = requestId;
        this.createTime = System.currentTimeMillis();
        this.revenueTracker = new AdEventDispatcher(this);
    }

    /**
     * Builds the bidding helper at most once; a second call returns at once because biddingSupport
     * is already set. The price is in the same 1/100000 units that applyRevenueInfo stores.
     */
    public final void prepareBidding(int price) {
        if (this.biddingSupport != null) {
            return;
        }
        try {
            String uuidString = this.uuid.toString();
            String pageName = this.adConfig.title;
            Envelope config = this.loaderConfig;
            // Work on a copy so the bid price is not written into the shared config;
            // if copying fails the original is used.
            try {
                byte[] bytes = MessageNano.toByteArray(config);
                Envelope copy = new Envelope();
                MessageNano.mergeFrom(copy, bytes);
                config = copy;
            } catch (Throwable ignored) {
            }
            ItemMessage request = new ItemMessage();
            FrameMessage params = new FrameMessage();
            request.header = params;
            params.anchor = config;
            // The price goes both into the copied config header and into the frame's x field. If
            // the copy failed, this writes into the shared loaderConfig.
            config.header.duration = price;
            params.x = price;
            params.mode = 2;
            params.scaleX = 1.1F;
            params.scaleY = 0.95F;
            BiddingSupport support = new AppLovinBiddingAds(uuidString, pageName, request);
            // Points bid callbacks back at this ad, so onBidStart and onBidResult in subclasses
            // receive them.
            support.listener = this;
            this.biddingSupport = support;
        }
        catch(Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        MideVex.AdsProvider result;
        // Prefers the network detected from the last MaxAd; otherwise reports the mediation source
        // itself.
        if (this.provider != null) {
            result = this.provider;
        }
        else {
            result = this.getSourceProvider();
        }

        return result;
    }

    @Override
    public final void setCallback(AdEventListener callback) {
        // A recycled ad keeps no listener, so late registrations are dropped.
        if (this.recycled) {
            return;
        }

        this.revenueTracker.listener = callback;
    }

    @Override
    public final EventLogger.EventBuilder addPriceParams(EventLogger.EventBuilder builder) {
        // Only non-empty values are added. networkName is written under two keys so consumers that
        // read either key see the serving network.
        if (!TextUtils.isEmpty(this.placementName)) {
            builder.add("applovin_network_placement", this.placementName);
        }

        if (!TextUtils.isEmpty(this.networkName)) {
            builder.add("applovin_network_name", this.networkName);
            builder.add("ads_source_name", this.networkName);
        }

        if (!TextUtils.isEmpty(this.dspName)) {
            builder.add("applovin_dsp_name", this.dspName);
        }
        
        super.addPriceParams(builder);

        return builder;
    }
    
    @Override
    public void destroy() {
        this.revenueTracker.listener = null;
    }

    public final void applyRevenueInfo(MaxAd ad) {
        // A null ad leaves every field unchanged.
        if (ad == null) {
            return;
        }

        this.placementName = ad.getNetworkPlacement();
        this.networkName = ad.getNetworkName();
        // The network name is matched case-insensitively against provider names, and UNKNOWN
        // remains only when nothing matches. The "meta" and "liftoff" checks sit inside the loop,
        // so they are tested after the first candidate and before any later ones. For example,
        // "Liftoff Monetize" becomes VUNGLE unless the first provider's name appears in it.
        MideVex.AdsProvider providerType = MideVex.AdsProvider.UNKNOWN;
        MideVex.AdsProvider[] providers = MideVex.AdsProvider.values();
        for (int index = 0; index < providers.length; ++index) {
            MideVex.AdsProvider candidate = providers[index];
            if (this.networkName.toLowerCase(Locale.ROOT)
                    .contains(candidate.name.toLowerCase(Locale.ROOT))) {
                providerType = candidate;
                break;
            }

            if (this.networkName.toLowerCase(Locale.ROOT)
                    .contains("meta")) {
                providerType = MideVex.AdsProvider.FACEBOOK;
                break;
            }

            if (this.networkName.toLowerCase(Locale.ROOT)
                    .contains("liftoff")) {
                providerType = MideVex.AdsProvider.VUNGLE;
                break;
            }
        }

        this.provider = providerType;
        // Revenue is kept as an integer in units of 1/100000.
        this.priceInfo.price = (int) (ad.getRevenue() * 100000);
        // For example, a revenue of 0.0025 becomes 250; the cast drops any fraction below one
        // unit.
        PriceInfo info = this.priceInfo;
        String precision = ad.getRevenuePrecision();
        // A null precision throws NullPointerException here and stops the update partway, after
        // price and provider are already set.
        Objects.requireNonNull(precision);
        int precisionType = 0;
        // Any precision string other than these three leaves precisionType at 0.
        switch (precision) {
            case "estimated": {
                precisionType = 1;
                break;
            }
            case "publisher_defined": {
                precisionType = 2;
                break;
            }
            case "exact": {
                precisionType = 3;
                break;
            }
        }

        info.precisionType = precisionType;
        PriceInfo revenueInfo = this.priceInfo;
        ad.getRevenue();
        Objects.requireNonNull(revenueInfo);
        this.priceInfo.label = ad.getNetworkName();
        this.priceInfo.extra = ad.getAdUnitId();
        this.priceInfo.source = ad.getFormat()
                .getDisplayName();
        this.dspName = ad.getDspName();
    }

    /**
     * Does nothing once a result has been delivered. The failure is always reported as
     * INTERNAL_ERROR, and the SDK's code and message go into the map only when a message exists.
     */
    public final void onLoadFailed(int code, String message) {
        WaterfallAdsLoader.LoaderHandler handler = this.loaderCallback;
        if (handler != null) {
            if (message == null) {
                handler.postFailure(this.requestId, MideVexErrorCode.INTERNAL_ERROR, new HashMap());
            }
            else {
                int requestId = this.requestId;
                MideVexErrorCode mappedCode = MideVexErrorCode.INTERNAL_ERROR;
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("message", message);
                handler.postFailure(requestId, mappedCode, map);
            }

            // A pending bid is told the slot had no fill, with a zero price.
            BiddingSupport bidding = this.biddingSupport;
            if (bidding != null) {
                bidding.dispatchBidResult(this.context, BiddingSupport.BiddingResult.ADS_NO_FILL, 0, null);
            }

            // The callback is cleared before recycle so any later load or failure event is
            // ignored.
            this.loaderCallback = null;
            this.recycle();
        }
    }

    /**
     * Publishes the loaded ad once and stamps its timing. With bidding active, the bid helper
     * decides how the loader hears about it; otherwise the loader gets postLoaded directly.
     */
    public final void deliverResult() {
        if (this.loaderCallback == null) {
            return;
        }
        this.requestTime = System.currentTimeMillis();
        // For example, elapsedRealtime 10000 with timeoutMillis 3600000 gives an expiry of 3610000
        // on the same clock.
        this.expiryTime = SystemClock.elapsedRealtime() + this.timeoutMillis;
        BiddingSupport bidding = this.biddingSupport;
        if (bidding != null) {
            bidding.deliverBid(this.loaderCallback, this.requestId, this);
        }
        else {
            this.loaderCallback.postLoaded(this.requestId, this);
        }

        this.loaderCallback = null;
    }

    @Override
    public final long getLoadTime() {
        return this.createTime;
    }

    @Override
    public final long getExpireTime() {
        return this.expiryTime;
    }

    @Override
    public final long getStartTime() {
        return this.requestTime;
    }

    @Override
    public final MideVex.AdsProvider getSourceProvider() {
        return MideVex.AdsProvider.APPLOVIN;
    }
}
