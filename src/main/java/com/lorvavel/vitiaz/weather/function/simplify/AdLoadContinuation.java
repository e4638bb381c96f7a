package com.lorvavel.vitiaz.weather.function.simplify;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import ads.AdLoaderListener;
import ads.AdsCallback;

/**
 * Turns the ad load callback into a coroutine result: success resumes with the loaded holder.
 */
public final class AdLoadContinuation implements AdsCallback<AdLoaderListener> {
    public final Continuation<com.zenralix.midevex.AdsHolder<AdLoaderListener>> continuation;

    public AdLoadContinuation(Continuation<? super com.zenralix.midevex.AdsHolder<AdLoaderListener>> continuation) {
        // Unchecked cast from the wildcard type so resumeWith accepts the holder.
        this.continuation = (Continuation<com.zenralix.midevex.AdsHolder<AdLoaderListener>>) (Continuation) continuation;
    }

    @Override // ads.AdsCallback
    public final void onLoaded(com.zenralix.midevex.AdsHolder<AdLoaderListener> adsHolder) {
        // A load must call only one of these methods, since the continuation is resumed once.
        this.continuation.resumeWith(Result.constructor_impl(adsHolder));
    }

    // A failed load resumes the caller with no ad
    @Override // ads.AdsCallback
    public final void onFailed() {
        this.continuation.resumeWith(Result.constructor_impl(null));
    }
}
