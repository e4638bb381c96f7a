package app.ads.topon;

import android.content.Context;
import android.text.TextUtils;

import ads.AdEventListener;

import ads.base.AbstractMideVex;
import ads.base.AdEventDispatcher;
import ads.base.EventLogger;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;

import com.zenralix.midevex.MideVex;

import java.util.UUID;

/**
 * Common base for TopOn ads. It fixes the provider to TOPON and routes events through one
 * dispatcher.
 */
public abstract class TopOnBaseAd extends AbstractMideVex {

    public final AdEventDispatcher callbackHolder;
    /**
     * Set when the object is built and reported as the load time.
     */
    public long startTime = System.currentTimeMillis();

    public TopOnBaseAd(Context context, UUID id, ItemEntry page, Envelope envelope) {
        super(context, id, page, envelope);
        callbackHolder = new AdEventDispatcher(this);
    }

    @Override
    public void destroy() {
        // Dropping the listener stops further events from reaching the caller.
        callbackHolder.listener = null;
    }

    @Override
    public final MideVex.AdsProvider getSourceProvider() {
        return MideVex.AdsProvider.TOPON;
    }

    @Override
    public final long getExpireTime() {
        return 0;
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
        // Once recycled, a new listener is ignored and the old one stays.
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
        // Parent parameters are added after the local ones, and the same builder is returned.
        super.addPriceParams(params);
        return params;
    }
}
