/*
 * Turns request error and timeout callbacks into messages on the loader's handler, so both are
 * processed on that handler's thread.
 */
package com.zenralix.midevex.loader;

import com.zenralix.midevex.AdsListener;

public final class RequestCallbackAdapter implements AdsListener.RequestCallback {
    public final WaterfallAdsLoader loader;
    public final long requestId;

    @Override
    public void onError(String msg) {
        // Message code 11 carries the error text; code 5 below carries this adapter's request id
        // instead.
        loader.handler.obtainMessage(11, msg).sendToTarget();
    }

    @Override
    public void onTimeout() {
        loader.handler.obtainMessage(5, requestId).sendToTarget();
    }

    public RequestCallbackAdapter(WaterfallAdsLoader loader, long requestId) {
        this.loader = loader;
        this.requestId = requestId;
    }
}
