/*
 * Wraps one ad from a waterfall load until someone takes or drops it. If get is called, the ad is
 * loaded with its saved request parameters once and ownership passes to the caller; if release
 * runs first, or the holder is finalized, the ad goes back to the loader's host for rescheduling.
 * All state changes are synchronized, so get and release cannot interleave.
 */
package com.zenralix.midevex.loader;

import ads.base.AbstractMideVex;

import com.zenralix.midevex.AdsHolder;
import com.zenralix.midevex.MideVex;

public final class LoaderAdsHolder<T extends MideVex> implements AdsHolder<T> {
    public WaterfallAdsLoader<T>.LoaderHandler owner;
    public T ad;
    public AdsRequestParams<T> requestParams;

    public LoaderAdsHolder(AdsRequestParams<T> requestParams, WaterfallAdsLoader<T>.LoaderHandler owner, T ad) {
        this.requestParams = requestParams;
        this.owner = owner;
        this.ad = ad;

        // 预先访问广告的基本属性
        ad.getUuid();
        ad.getAdsType();
        ad.getSourceProvider();
        ad.getPosition();
    }

    @Override
    public synchronized boolean isEmpty() {
        return (null == ad || ad.isExpired());
    }

    @Override
    public synchronized void release() {
        if (null != ad && null != owner) {
            // Only an ad never claimed through get still has an owner, so only such ads are handed
            // back to the host.
            owner.loader().host.scheduleAd(ad);
        }
        ad = null;
        requestParams = null;
        owner = null;
    }

    @Override
    public final void finalize() throws Throwable {
        release();
        super.finalize();
    }

    @Override
    public synchronized T get() {
        // Clearing requestParams after the first load makes later calls return the same ad without
        // loading it again.
        if (null != ad && null != requestParams) {
            if (ad instanceof AbstractMideVex) {
                ((AbstractMideVex) ad).load(requestParams);
            }
            requestParams = null;
        }
        // Dropping the owner ensures a later release or finalize no longer reschedules an ad the
        // caller now holds.
        owner = null;
        return ad;
    }
}
