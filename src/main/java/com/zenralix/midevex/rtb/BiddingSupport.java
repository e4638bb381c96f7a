/*
 * Base for a wrapper around a network-specific bidder object, holding it as rawBidder and an
 * optional listener. Subclasses build the bid request message; the dispatch methods only notify
 * the listener, and deliverBid passes the loaded ad, or its failure code, to the waterfall
 * loader's handler.
 */
package com.zenralix.midevex.rtb;

import android.content.Context;

import app.proto.messages.FrameMessage;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

public abstract class BiddingSupport<T> {
    public interface BidListener {
        default void onBidStart() {
        }

        default void onBidResult() {
        }
    }

    public enum BiddingResult {
        WIN(0), // 竞价成功
        LOSE_TO_HIGHER_BIDS(1), // 竞价后，由于价格低输了
        BIDDING_TIMEOUT(2), // 竞价超时
        ADS_NO_FILL(3), // 竞价成功后，创建广告失败
        INVALID_BIDDING_RESPONSE(4), // 无效响应
        OTHER_FAILURE(10001); // 其它错误

        public final int value;

        BiddingResult(int value) {
            this.value = value;
        }

        /**
         * Linear scan by code; OTHER_FAILURE is 10001, and any code not listed returns null.
         */
        public static BiddingResult valueOf(int value) {
            for (BiddingResult result : values()) {
                if (result.value == value) {
                    return result;
                }
            }
            return null;
        }
    }

    public final T rawBidder;
    public BidListener listener;

    public BiddingSupport(Object param) {
        // Unchecked cast: a parameter of the wrong type fails only when rawBidder is used as T.
        this.rawBidder = (T) param;
    }

    public abstract FrameMessage createRequest();

    public void dispatchBidStart(Context context) {
        if (null != listener) {
            listener.onBidStart();
        }
    }

    /**
     * The base version ignores context, result, code and provider; subclasses that need them must
     * override.
     */
    public void dispatchBidResult(Context context, BiddingResult result, int code, MideVex.AdsProvider adsProvider) {
        if (listener != null) {
            listener.onBidResult();
        }
    }

    public void deliverBid(WaterfallAdsLoader.LoaderHandler handler, int code, MideVex loadResult) {
        handler.postLoaded(code, loadResult);
    }
}
