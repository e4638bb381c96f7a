/*
 * Passes each price result to the waterfall loader as message 9, the same code load uses for bid
 * payloads.
 */
package app.rtb;

import com.zenralix.midevex.loader.WaterfallAdsLoader;

import app.proto.messages.PointMessage;

public final class PriceResultForwarder implements CatchAllPriceLoader.PriceCallback {
    public final WaterfallAdsLoader.LoaderHandler loader;

    public PriceResultForwarder(WaterfallAdsLoader.LoaderHandler loaderHandler) {
        this.loader = loaderHandler;
    }

    @Override
    public final void onPriceResult(PointMessage priceResult) {
        loader.obtainMessage(9, priceResult).sendToTarget();
    }

}
