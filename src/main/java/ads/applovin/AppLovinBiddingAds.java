/*
 * Bidding support for the APPLOVIN provider over an ItemMessage. Its request is the bidder's
 * header frame, and delivering a bid posts two messages to the waterfall handler. Starting a bid
 * and reporting its result go straight to BiddingSupport.
 */
package ads.applovin;

import android.content.Context;

import app.proto.messages.FrameMessage;
import app.proto.messages.ItemMessage;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.rtb.BiddingSupport;

public final class AppLovinBiddingAds extends BiddingSupport<ItemMessage> {
    @Override
    public final void deliverBid(WaterfallAdsLoader.LoaderHandler waterfallHandler, int id, MideVex ads) {
        // Both messages go to the same handler and are sent in this order. The load request
        // carrying the header frame is therefore queued ahead of the skip notice for this id.
        MideVex.AdsProvider provider = MideVex.AdsProvider.APPLOVIN;
        waterfallHandler.obtainMessage(6, new WaterfallAdsLoader.LoadRequest(provider, rawBidder.header, ads)).sendToTarget();
        waterfallHandler.obtainMessage(7, id, 0, MideVexErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT).sendToTarget();
    }

    public AppLovinBiddingAds(String sdkId, String appId, ItemMessage proto) {
        super(proto);
    }

    @Override
    public final void dispatchBidStart(Context context) {
        super.dispatchBidStart(context);
    }

    @Override
    public final FrameMessage createRequest() {
        return rawBidder.header;
    }

    @Override
    public final void dispatchBidResult(Context context, BiddingResult result, int bidFloor, MideVex.AdsProvider adsProvider) {
        super.dispatchBidResult(context, result, bidFloor, adsProvider);
    }
}
