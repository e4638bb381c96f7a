/*
 * Defines the common face of a loaded ad unit and the enums that classify it. AdsType ties each
 * kind of ad to a stable integer code, an API style and a scope, while AdsProvider numbers the ad
 * networks; each enum prints its lowercase or uppercase name through toString rather than its
 * constant name. Implementations expose timing (start, load, expire time), identity (UUID,
 * placement, ad unit id) and a lifecycle driven from outside: attach and detach around display,
 * markShown, a bid outcome through handleBidResult, and recycle when done.
 */
package com.zenralix.midevex;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenralix.midevex.rtb.BiddingSupport;

import java.util.UUID;

import ads.AdEventListener;

public interface MideVex {
    enum AdsApiStyle {
        STANDALONE_ADS("standalone"),
        EXPRESS_ADS("express"),
        NATIVE_ADS("native");

        public final String name;

        @Override
        public String toString() {
            return name;
        }

        AdsApiStyle(String name) {
            this.name = name;
        }
    }

    enum AdsScope {
        APPLICATION("application"),
        ACTIVITY("activity");

        public final String name;

        @Override
        public String toString() {
            return name;
        }

        AdsScope(String name) {
            this.name = name;
        }
    }

    /**
     * The int value is the wire or config code for the type, from 0 for SPLASH to 10 for
     * PUSH_NOTIFICATION; INTERSTITIAL_EXPRESS is the only type with ACTIVITY scope.
     */
    enum AdsType {
        SPLASH(0, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "splash"),
        REWARD_VIDEO(1, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION, "reward_video"),
        FULLSCREEN_VIDEO(2, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION, "fullscreen_video"),
        NATIVE_EXPRESS(3, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "native_express"),
        DRAW_EXPRESS(4, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "draw_express"),
        INTERSTITIAL_EXPRESS(5, AdsApiStyle.STANDALONE_ADS, AdsScope.ACTIVITY, "interstitial_express"),
        EXT_INTERSTITIAL_EXPRESS(6, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION, "ext_interstitial_express"),
        BANNER_EXPRESS(7, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "banner_express"),
        NATIVE(8, AdsApiStyle.NATIVE_ADS, AdsScope.APPLICATION, "native"),
        CONTENT_EXPRESS(9, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "content_express"),

        PUSH_NOTIFICATION(10, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "push_notification");

        public final int value;
        public final AdsApiStyle apiStyle;
        public final AdsScope scope;
        public final String name;

        @Override
        public String toString() {
            return name;
        }

        AdsType(int value, AdsApiStyle apiStyle, AdsScope scope, String name) {
            this.value = value;
            this.apiStyle = apiStyle;
            this.scope = scope;
            this.name = name;
        }

        /**
         * Overloads the built-in name lookup with a linear scan by code; for example 4 yields
         * DRAW_EXPRESS, while a code with no match such as 11 yields null, so callers must check.
         */
        public static AdsType valueOf(int value) {
            for (AdsType adsType : values()) {
                if (adsType.value == value) {
                    return adsType;
                }
            }
            return null;
        }
    }

    enum AdsProvider {
        RTB(1, "RTB"),
        ADMOB(2, "ADMOB"),
        APPLOVIN(3, "APPLOVIN"),
        TRADPLUS(4, "TRADPLUS"),
        TOPON(5, "TOPON"),
        VUNGLE(6, "VUNGLE"),
        PANGLE(7, "PANGLE"),
        UNITY(8, "UNITY"),
        FACEBOOK(9, "FACEBOOK"),
        MINTEGRAL(10, "MINTEGRAL"),
        IRONSOURCE(11, "IRONSOURCE"),
        ADCOLONY(12, "ADCOLONY"),
        TAPJOY(13, "TAPJOY"),
        INMOBI(14, "INMOBI"),
        REKLAMUP(15, "REKLAMUP"),
        /**
         * UNKNOWN carries code 0, so valueOf(0) finds it even though it is declared last.
         */
        UNKNOWN(0, "UNKNOWN");


        public final int value;
        public final String name;

        AdsProvider(int value, String name) {
            this.value = value;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        /**
         * Same linear scan as AdsType: 7 yields PANGLE, and an unlisted code such as 16 yields
         * null instead of UNKNOWN.
         */
        public static AdsProvider valueOf(int value) {
            for (AdsProvider adsProvider : AdsProvider.values()) {
                if (adsProvider.value == value) {
                    return adsProvider;
                }
            }
            return null;
        }
    }

    Context getContext();

    AdsProvider getProvider();

    AdsProvider getSourceProvider();

    AdsType getAdsType();

    int getPriority();

    int getPosition();

    String getPlacementId();

    long getStartTime();

    long getLoadTime();

    boolean isExpired();

    void onAttach();

    void onDetach();

    long getExpireTime();

    UUID getUuid();

    void markShown();

    void setCallback(AdEventListener listener);

    /**
     * Receives the outcome of a real-time bid and, when one is present, the competing local ad;
     * the boolean reports the implementation's handling of that outcome.
     */
    boolean handleBidResult(BiddingSupport.BiddingResult result, @Nullable MideVex localAds);

    void recycle();

    String getAdUnitId();
}
