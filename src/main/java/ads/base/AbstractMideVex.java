/*
 * Base for an ad object that implements MideVex and listens for bid results, holding the config
 * envelope, the item entry, a UUID, a context and a PriceInfo seeded from the config header.
 * Subclasses supply load and destroy, and recycle calls destroy at most once. An ad that is
 * garbage collected without recycle is destroyed on the main thread through a shared handler. When
 * a BiddingSupport is attached, priority and bid-result handling come from it; otherwise they fall
 * back to the config header and the manager's configFlag.
 */
package ads.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.rtb.BiddingSupport;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;


import java.lang.reflect.Method;
import java.util.UUID;

public abstract class AbstractMideVex implements MideVex, BiddingSupport.BidListener {

    /**
     * Shared main-looper handler: message 0 carries the ad in obj, so destroy runs on the main
     * thread whatever thread ran finalize.
     */
    public static final Handler finalizeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                ((AbstractMideVex) msg.obj).destroy();
            }
        }
    };

    public final UUID uuid;
    public final Envelope loaderConfig;
    public final ItemEntry adConfig;
    public final Context context;
    public final PriceInfo priceInfo = new PriceInfo();
    @Nullable
    public BiddingSupport biddingSupport;

    /**
     * Set only by recycle; it keeps destroy from running a second time and stops finalize from
     * posting another destroy.
     */
    public boolean recycled = false;

    public AbstractMideVex(@NonNull Context vContext, @NonNull UUID uuid, @NonNull ItemEntry adConfig, @NonNull Envelope loaderConfig) {
        context = vContext;
        this.uuid = uuid;
        this.adConfig = adConfig;
        this.loaderConfig = loaderConfig;
        // The price starts as header.duration, so getPosition returns that value until something
        // else writes priceInfo.price.
        priceInfo.price = loaderConfig.header.duration;
        biddingSupport = null;
    }

    // ads collected without recycle() are destroyed on the main thread
    @Override
    public final void finalize() {
        // The message holds a reference to this object, which keeps it reachable until the handler
        // has called destroy.
        if (!recycled)
            finalizeHandler.obtainMessage(0, this).sendToTarget();
    }

    public abstract void load(AdsRequestParams<? extends MideVex> vParams);

    public abstract void destroy();

    @Override
    public final String getAdUnitId() {
        return loaderConfig.header.label;
    }

    @Override
    public AdsProvider getProvider() {
        return getSourceProvider();
    }

    @Override
    public final int getPosition() {
        return priceInfo.price;
    }

    @Override
    public final String getPlacementId() {
        return adConfig.title;
    }

    @Override
    public final UUID getUuid() {
        return uuid;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final boolean handleBidResult(BiddingSupport.BiddingResult result, @Nullable MideVex winBid) {
        if (biddingSupport != null) {
            if (null != winBid)
                biddingSupport.dispatchBidResult(context, result, winBid.getPriority(), winBid.getSourceProvider());
            else
                biddingSupport.dispatchBidResult(context, result, 0, null);
            return (biddingSupport.createRequest().mode & 4) != 0;
        } else {
            // Without bidding support the answer is the manager-wide configFlag rather than
            // anything specific to this ad.
            return AdsManager.manager.configFlag;
        }
    }

    @Override
    public final void markShown() {
        if (biddingSupport != null)
            biddingSupport.dispatchBidStart(context);
    }

    @Override
    public void onAttach() {

    }

    public EventLogger.EventBuilder addPriceParams(EventLogger.EventBuilder builder) {
        builder.put("precise_price", priceInfo.price);
        builder.put("precision_type", priceInfo.precisionType);
        builder.put("currency_code", priceInfo.currency);
        return builder;
    }

    @Override
    public final boolean isExpired() {
        // getExpireTime is supplied by subclasses and compared against elapsedRealtime, which
        // counts from boot including deep sleep.
        return SystemClock.elapsedRealtime() > getExpireTime();
    }

    @Override
    public final int getPriority() {
        if (null != biddingSupport) {
            // With bidding, the priority is the request's x value narrowed to int; otherwise it is
            // the same header.duration that seeded the price.
            return (int) biddingSupport.createRequest().x;
        }
        return loaderConfig.header.duration;
    }

    @Override
    public void onDetach() {

    }

    @Override
    public final void recycle() {
        // The flag is set before destroy, so a re-entrant recycle from inside destroy returns
        // immediately.
        if (!recycled) {
            recycled = true;
            destroy();
        }
    }

    public static void resumeIronSource(Activity activity) {
        if (null != activity) {
            // The call is guarded by a runtime class check, so apps built without the IronSource
            // SDK skip it.
            if (AdsManager.isClassAvailable("com.ironsource.mediationsdk.IronSource")) {
                IronSource.onResume(activity);
            }
        }
    }

    public static void setTapjoyActivity(Activity activity) {
        try {
            // Tapjoy is reached by reflection, so it need not be on the classpath; any failure,
            // including a missing class or method, is swallowed.
            final Class<?> cls = Class.forName("com.tapjoy.Tapjoy");
            Method method = cls.getDeclaredMethod("setActivity", Activity.class);
            method.setAccessible(true);
            method.invoke(null, activity);
        } catch (Throwable ignore) {
        }
    }
}
