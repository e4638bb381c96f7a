/*
 * Runs an ad waterfall for one page: placements from the page config are grouped into tiers keyed
 * by a long priority and loaded tier by tier, from the largest key down, until a loaded ad can be
 * selected. Load results, timeouts, dynamic bid placements and RTB prices arrive as messages on
 * LoaderHandler and update the shared placement lists, currentPriority and finished. finishLoading
 * picks the winner, notifies listeners and the callback, and settles bids for every other ad. A
 * preload without a caller callback registers a PageCallback that a later request for the same
 * page and type can take over.
 */
package com.zenralix.midevex.loader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.base.AbstractMideVex;
import ads.base.AdCacheManager;
import ads.base.AdsManager;
import ads.base.AdsStrategy;
import ads.base.CountingCallback;
import ads.base.EventLogger;

import ads.AdsCallback;
import ads.AdsLoader;

import com.google.protobuf.nano.MessageNano;

import com.zenralix.midevex.AdsHolder;
import com.zenralix.midevex.AdsListener;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.rtb.BiddingSupport;

import app.proto.messages.Envelope;
import app.proto.messages.FrameMessage;
import app.proto.messages.ItemEntry;
import app.proto.messages.PointMessage;

import app.rtb.CatchAllPriceLoader;
import app.rtb.PriceResultForwarder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class WaterfallAdsLoader<T extends MideVex> implements AdsLoader<T> {
    public static final int PLACEMENT_NONE = 0;

    /**
     * A dynamic placement offer, posted as message 6: provider and the FrameMessage decide where
     * it enters the waterfall, and ads, when non-null, is an already loaded bid ad.
     */
    public static final class LoadRequest<T extends MideVex> {

        public final MideVex.AdsProvider provider;
        public final FrameMessage request;
        public final T ads;

        public LoadRequest(MideVex.AdsProvider provider, FrameMessage frameMessage, T ads) {
            this.provider = provider;
            this.request = frameMessage;
            this.ads = ads;
        }

    }

    /**
     * Runs on the main looper, so each loader event below is handled there one message at a time.
     * Codes: 1 loaded, 2 failed, 3 placement timeout, 4 whole-request timeout, 5 start with the
     * timeout in obj, 6 dynamic request, 7 skip, 8 RTB, 9 RTB result, 10 interceptors, 11 denied.
     */
    public final class LoaderHandler extends Handler {

        public LoaderHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    WaterfallAdsLoader.this.handleSuccessLoad(msg.arg1, (T) msg.obj);
                    break;
                case 2:
                    WaterfallAdsLoader.this.handleFailedLoad(msg.arg1, MideVexErrorCode.valueOf(msg.arg2),
                            (Map<String, Object>) msg.obj);
                    break;
                case 3:
                    WaterfallAdsLoader.this.handleTimeout(msg.arg1);
                    break;
                case 4:
                    WaterfallAdsLoader.this.handleLoaderTimedOut();
                    break;
                // obj is the overall timeout in ms: 0 only peeks the cache, a positive value arms
                // message 4, and a negative value loads with no overall timeout.
                case 5:
                    WaterfallAdsLoader.this.postPeekTimeout((Long) msg.obj);
                    break;
                case 6:
                    WaterfallAdsLoader.this.dispatchRequest((LoadRequest<T>) msg.obj);
                    break;
                case 7:
                    WaterfallAdsLoader.this.handleSkip(msg.arg1, (MideVexErrorCode) msg.obj);
                    break;
                // With no object the loader's own RTB fetch starts, at most once; with a
                // PriceCallback a price is fetched for that caller instead.
                case 8:
                    if (msg.obj == null) {
                        WaterfallAdsLoader.this.requestRtbBids();
                    } else {
                        WaterfallAdsLoader.this.handleRtbAsk((CatchAllPriceLoader.PriceCallback) msg.obj);
                    }
                    break;
                case 9:
                    WaterfallAdsLoader.this.finishRtb((PointMessage) msg.obj);
                    break;
                case 10:
                    WaterfallAdsLoader.this.runInterceptors((Long) msg.obj);
                    break;
                // The request was refused before loading: marking it finished makes later results
                // only get recorded, and the caller hears onFailed without a listener notification
                // or page result event.
                case 11: {
                    String reason = msg.obj != null ? (String) msg.obj : null;
                    WaterfallAdsLoader.this.finished = true;
                    EventLogger.EventBuilder builder = new EventLogger.EventBuilder("event_ad_page_start_failed");
                    builder.add("page_name", loadConfig.getPage().title);
                    builder.add("extra_info", String.format("AdsLoadRequest denied: reason %s",
                            (TextUtils.isEmpty(reason) ? "unknown" : reason)));
                    builder.add("policy_group", host.getPolicyGroup());
                    builder.add("policy_ver", (int) host.policyVersion);
                    builder.send();
                    final AdsCallback<T> callback = loadConfig.getCallback();
                    if (callback != null) callback.onFailed();
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * arg1 carries the placement sequence and arg2 the numeric error code, which is decoded
         * again with MideVexErrorCode.valueOf.
         */
        public final void postFailure(int seq, MideVexErrorCode errorCode, Map<String, Object> extras) {
            obtainMessage(2, seq, errorCode.value, extras).sendToTarget();
        }

        public final void postLoaded(int seq, T ads) {
            obtainMessage(1, seq, 0, ads).sendToTarget();
        }

        /**
         * Posts message 8 with no object, which handleMessage routes to requestRtbBids.
         */
        public final void postStart() {
            obtainMessage(8).sendToTarget();
        }

        public final WaterfallAdsLoader<T> loader() {
            return WaterfallAdsLoader.this;
        }

    }

    /**
     * One waterfall entry. sequence equals its index in placements, which is how handler messages
     * find it again; state usually moves from PENDING through LOADING to LOADED, FAILED or
     * SKIPPED, and finishLoading turns the winner into SELECTED.
     */
    public final class Placement<T extends MideVex> {
        public T ads;
        public MideVexErrorCode errorCode;
        public Envelope config;
        public Map<String, Object> extras;
        public int sequence;
        public long loadStartTime;
        public long loadEndTime;
        // Priority in the high 32 bits; dynamic placements may fall between two tiers.
        public long threshold;
        public MideVex.AdsProvider provider;
        public RequestState state;
        public boolean fromCache;
        /**
         * True for placements added by dispatchRequest; hasBetterPending treats these apart from
         * static ones, and setLoaded rewrites their duration.
         */
        public boolean dynamic;

        public Placement(int seq, Envelope config, MideVex.AdsProvider provider, long threshold) {
            this.sequence = seq;
            this.config = config;
            this.provider = provider;
            System.currentTimeMillis();
            this.threshold = threshold;
        }

        /**
         * Stores the message under the "message" extra, stamps the end time and logs the result at
         * once.
         */
        public final void fail(MideVexErrorCode errorCode, String errorMessage) {
            HashMap extras = new HashMap();
            extras.put("message", errorMessage);

            this.state = RequestState.FAILED;
            this.errorCode = errorCode;
            this.extras = extras;
            this.loadEndTime = System.currentTimeMillis();
            this.reportResult();
        }

        /**
         * Unlike fail, leaves loadEndTime and extras as they were.
         */
        public final void skip(MideVexErrorCode errorCode) {
            this.state = RequestState.SKIPPED;
            this.errorCode = errorCode;
            this.reportResult();
        }

        /**
         * Timing comes from the ads object, not the clock. For a dynamic placement the config's
         * duration is replaced by ads.getPriority(), so canSelectNow, EcpmComparator and the tier
         * bounds in dispatchRequest then compare the actual price.
         */
        public final void setLoaded(T ads) {
            this.state = RequestState.LOADED;
            this.ads = ads;
            this.loadStartTime = ads.getLoadTime();
            this.loadEndTime = ads.getStartTime();
            if (dynamic) config.header.duration = ads.getPriority();
            this.reportResult();
        }

        public final void reportResult() {
            WaterfallAdsLoader loader = WaterfallAdsLoader.this;
            loader.buildEventParams("event_ad_placement_result", this).send();
        }
    }

    /**
     * Acts as the callback of a preload that had no caller callback. callbacksByPage holds at most
     * one per page and ads type, so a later request can find it, set its own callback as delegate
     * and take over.
     */
    public static final class PageCallback<T extends MideVex> implements AdsCallback<T> {
        public static final HashMap<String, Set<PageCallback>> callbacksByPage = new HashMap<>();

        public final AdsRequestParams<T> config;
        public final WaterfallAdsLoader.LoaderHandler handler;

        public final String page;
        public final MideVex.AdsType adsType;

        public AdsCallback<T> delegate;

        public PageCallback(MideVex.AdsType adsType, AdsRequestParams<T> config, WaterfallAdsLoader.LoaderHandler handler) {
            this.config = config;
            this.handler = handler;
            this.page = config.getPage().title;
            this.adsType = adsType;
        }

        /**
         * Without a delegate nobody asked for the ad, so the holder is released; either way the
         * entry leaves the registry and can no longer be taken over.
         */
        @Override
        public final void onLoaded(AdsHolder<T> ads) {
            if (delegate != null) {
                delegate.onLoaded(ads);
            } else {
                ((LoaderAdsHolder<T>) ads).release();
            }
            unregister();
        }

        @Override
        public final void onFailed() {
            if (delegate != null) {
                delegate.onFailed();
            }
            unregister();
        }

        /**
         * Drops the page key once its set is empty, so lookups see null rather than an empty set.
         */
        public final void unregister() {
            Set<PageCallback> callbacks = callbacksByPage.get(this.page);
            if (callbacks != null) {
                callbacks.remove(this);
                if (callbacks.isEmpty()) {
                    callbacksByPage.remove(this.page);
                }
            }
        }

    }

    /**
     * toString returns the lowercase name, so event logs record states such as "loaded".
     */
    public enum RequestState {
        PENDING("pending"),
        LOADING("loading"),
        LOADED("loaded"),
        FAILED("failed"),
        SKIPPED("skipped"),
        SELECTED("selected");

        public final String name;

        RequestState(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Set once by postFinish under this object's lock; afterwards setActivity, setCallback and
     * clearSize leave the request parameters unchanged.
     */
    public boolean finishPosted = false;

    /**
     * Ads that lost a price comparison before selection; finishLoading reports their loss against
     * the winner and then clears the set.
     */
    public final HashSet<MideVex> losingAds;
    public final LoaderHandler handler;


    /**
     * Reverse ordered, so firstKey is the numerically largest priority and is loaded first, and
     * higherKey returns the next smaller key. Static placements use multiples of 2^32.
     */
    public TreeMap<Long, List<Placement<T>>> placementsByPriority;
    /**
     * Every placement in creation order, indexed by sequence.
     */
    public ArrayList<Placement<T>> placements;
    /**
     * Dynamic requests held back until RTB finishes; finishRtb replays them.
     */
    public final ArrayList<LoadRequest<T>> pendingRequests;

    public Placement<T> selectedPlacement;
    public AdsRequestParams<T> loadConfig;
    public AdsManager host;
    public MideVex.AdsType adsType;
    public boolean finished = false;
    /**
     * SystemClock.elapsedRealtime() at start; canSelectNow measures the page's minimum wait from
     * it.
     */
    public long startTime = 0;
    /**
     * Key of the tier being loaded. It is Long.MAX_VALUE before start and becomes Long.MIN_VALUE
     * once the tiers run out or the request ends early, so hasBetterPending then scans every tier.
     */
    public long currentPriority = Long.MAX_VALUE;
    /**
     * Set in the constructor: ceilingPriority lies above the first (largest) key, topPriority is
     * the last (smallest) key and floorPriority is derived from it; dispatchRequest uses them to
     * place dynamic entries outside the existing tiers.
     */
    public long ceilingPriority;
    public long topPriority;
    public long floorPriority;
    /**
     * Duration of the last placement in the tier just before topPriority; a dynamic bid priced
     * below it waits for RTB. Stays 0 with a single tier.
     */
    public int minEcpm;
    public boolean rtbRequested;
    public boolean rtbFinished;
    /**
     * RTB prices whose first and second values place unresolved dynamic entries; null while RTB is
     * pending or when no RTB provider exists.
     */
    public PointMessage rtbResult;

    /**
     * Fills the fields shared by all events of this request, plus per-placement fields when
     * placement is non-null; callers add more and call send().
     */
    public final EventLogger.EventBuilder buildEventParams(String type, Placement<T> placement) {
        EventLogger.EventBuilder builder = new EventLogger.EventBuilder(type);
        builder.add("id", loadConfig.getUuid());
        builder.add("policy_group", loadConfig.getConfigGroup());
        builder.add("policy_ver", loadConfig.getConfigVersion());
        builder.add("ad_type", adsType);
        builder.add("page_name", loadConfig.getPage().title);
        builder.add("min_wait_msec", loadConfig.getPage().rank);
        if (placement != null) {
            if (placement.provider != null && host.getProvider(placement.provider) != null) {
                final String providerSdkVersion = "";
                if (!TextUtils.isEmpty(providerSdkVersion)) {
                    builder.add("platform_ver", providerSdkVersion);
                }
            }
            builder.add("dynamic", placement.dynamic);
            builder.add("sequence", placement.sequence);
            builder.add("ad_provider", placement.provider);
            builder.add("placement", placement.config.header.label);
            builder.add("priority", placement.config.header.delay);
            builder.add("ecpm", placement.config.header.duration);
            builder.add("timeout_msec", placement.config.header.level);
            builder.add("load_start", EventLogger.formatTime(placement.loadStartTime));
            if (placement.loadEndTime > 0) {
                builder.add("load_end", EventLogger.formatTime(placement.loadEndTime));
            }
            builder.add("state", placement.state);
            if (placement.ads != null) {
                builder.add("waterfall_result", Boolean.TRUE);
                builder.add("from_cache", placement.fromCache);
                // Remaining lifetime in whole seconds, clamped at 0: an expire time 90,500 ms past
                // the current elapsedRealtime logs 90.
                builder.add("ttl_sec", (int) (Math.max(0L, placement.ads.getExpireTime() - SystemClock.elapsedRealtime()) / 1000L));
                if (placement.ads instanceof AbstractMideVex) {
                    AbstractMideVex ads = (AbstractMideVex) placement.ads;
                    ads.addPriceParams(builder);
                }
            }
            if (placement.errorCode != null) {
                builder.add("error_code", placement.errorCode.value);

                if (placement.extras != null) {
                    // Raw error entries are logged under a key prefix
                    builder.prefixes.add("raw_error_");
                    builder.prefix = builder.buildPrefix();
                    for (Map.Entry<String, Object> entry : placement.extras.entrySet()) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                    // Pops the raw_error_ prefix again so fields added later by the caller are not
                    // prefixed.
                    if (!builder.prefixes.isEmpty()) {
                        ArrayList prefixes = builder.prefixes;
                        prefixes.remove(prefixes.size() - 1);
                        builder.prefix = builder.buildPrefix();
                    }
                }
            }
        }
        return builder;
    }

    /**
     * Takes one prefetched ad for this placement from the host cache, keyed by provider, placement
     * label and holder context (the application, or else the activity). Returns null when nothing
     * is cached, the ad expired (it is recycled) or its priority does not beat this placement's
     * bidding floor (it goes to losingAds).
     */
    public final T takeCachedAd(Placement<T> placement) {
        final ContextWrapper holder;
        if (loadConfig.isApplication()) {
            holder = host.application;
        } else {
            holder = loadConfig.getActivity();
        }
        final AdsManager host = this.host;
        final MideVex.AdsProvider provider = placement.provider;
        final String placementId = placement.config.header.label;
        final AdCacheManager cache = host.dispatcher;
        Map byPlacement = (Map) cache.providerMap.get(provider);
        Map byHolder;
        List cached;
        MideVex prefetchAds;
        // The last list element is taken, and the ad is also dropped from the per-activity or
        // application-wide index so the cache stops tracking it.
        if (byPlacement != null && (byHolder = (Map) byPlacement.get(placementId)) != null
                && (cached = (List) byHolder.get(holder)) != null) {
            if (cached.isEmpty()) {
                prefetchAds = null;
            } else {
                prefetchAds = (MideVex) cached.remove(cached.size() - 1);
            }
            if (prefetchAds != null) {
                Context context = prefetchAds.getContext();
                if (context instanceof Activity) {
                    Set activityAds = (Set) cache.activityMap.get(context);
                    activityAds.remove(prefetchAds);
                    if (activityAds.isEmpty()) {
                        cache.activityMap.remove(context);
                    }
                } else {
                    cache.adSet.remove(prefetchAds);
                }
                SystemClock.elapsedRealtime();
                if (prefetchAds.isExpired()) {
                    prefetchAds.recycle();
                    prefetchAds = null;
                }
            }
            // Prunes empty levels bottom-up so the provider map keeps no empty lists or maps.
            if (cached.isEmpty()) {
                byHolder.remove(holder);
                if (byHolder.isEmpty()) {
                    byPlacement.remove(placementId);
                    if (byPlacement.isEmpty()) {
                        cache.providerMap.remove(provider);
                    }
                }
            }
        } else {
            prefetchAds = null;
        }
        if (prefetchAds == null) {
            return null;
        }
        // The floor comes from the BiddingSupport stored as "bidding_support_<sequence>", e.g.
        // bidding_support_3. Without one the floor is -Float.MAX_VALUE, which the int cast turns
        // into Integer.MIN_VALUE, so any higher priority passes.
        BiddingSupport bidding = (BiddingSupport) loadConfig.params.get(String.format(Locale.ROOT,
                "bidding_support_%d", Integer.valueOf(placement.sequence)));
        final float bidFloor = bidding != null ? bidding.createRequest().x : -Float.MAX_VALUE;
        if (prefetchAds.getPriority() <= (int) bidFloor) {
            this.losingAds.add(prefetchAds);
            return null;
        }
        return (T) prefetchAds;
    }

    /**
     * Inserts a dynamic placement into the waterfall. Its key is chosen by comparing
     * frameMessage.x with tier durations scaled by scaleX and scaleY; bid ads landing at or above
     * the current tier count as loaded at once, others are logged and handed back to the host.
     */
    public final void dispatchRequest(LoadRequest<T> request) {
        T bidAds = request.ads;

        // A bid below minEcpm waits for RTB: the request is queued and replayed by finishRtb,
        // which sets rtbFinished first so the replay does not queue it again.
        if (bidAds != null && !rtbFinished && bidAds.getPriority() < minEcpm) {
            requestRtbBids();
            pendingRequests.add(request);
            return;
        }

        MideVex.AdsProvider provider = request.provider;
        FrameMessage frameMessage = request.request;

        if (provider == null || frameMessage == null) {
            return;
        }

        // After selection a late bid cannot win: its ads get a bidding-timeout result and return
        // to the host if handleBidResult accepts it, and nothing is added to placements.
        if (finished) {
            Objects.toString(loadConfig.getUuid());
            if (bidAds != null && bidAds.handleBidResult(BiddingSupport.BiddingResult.BIDDING_TIMEOUT, null)) {
                host.scheduleAd(bidAds);
            }
            return;
        }

        // Stays 0 when there are no tiers at all.
        long threshold = 0;
        if (!placementsByPriority.isEmpty()) {
            boolean resolved = false;
            // Walks tiers from the largest key and stops before topPriority, placing the entry
            // halfway above a tier whose first duration it outbids, or inside a tier whose last
            // duration it reaches. With keys 3<<32, 1<<32 and 0, not matching tier 3<<32 but
            // beating tier 1<<32's first duration gives (3<<32 - 1<<32)/2 + 1<<32 = 2<<32.
            for (Map.Entry<Long, List<Placement<T>>> entry : placementsByPriority.entrySet()) {
                long bucket = entry.getKey();
                if (bucket == topPriority) {
                    break;
                }
                List<Placement<T>> candidates = entry.getValue();
                int max = candidates.get(0).config.header.duration;
                int min = candidates.get(candidates.size() - 1).config.header.duration;
                if (frameMessage.x > max * frameMessage.scaleX) {
                    // lowerKey in this reversed map is the next larger key; for the first tier
                    // ceilingPriority is used as the key above it.
                    long nextBucket = bucket == placementsByPriority.firstKey() ? ceilingPriority : placementsByPriority.lowerKey(bucket);
                    threshold = (nextBucket - bucket) / 2 + bucket;
                    resolved = true;
                    break;
                }
                if (frameMessage.x >= min * frameMessage.scaleY) {
                    threshold = bucket;
                    resolved = true;
                    break;
                }
            }
            // No tier before topPriority matched: RTB prices choose between just above
            // topPriority, at topPriority, or floorPriority; without RTB, mode bit 8 puts it just
            // above topPriority and otherwise it goes to floorPriority.
            if (!resolved) {
                if (rtbResult != null) {
                    if (frameMessage.x > rtbResult.first * frameMessage.scaleX) {
                        long nextBucket = topPriority == placementsByPriority.firstKey() ? ceilingPriority : placementsByPriority.lowerKey(topPriority);
                        threshold = (nextBucket - topPriority) / 2 + topPriority;
                    } else if (frameMessage.x > rtbResult.second * frameMessage.scaleY) {
                        threshold = topPriority;
                    } else {
                        threshold = floorPriority;
                    }
                } else if ((frameMessage.mode & 8) != 0) {
                    long nextBucket = topPriority == placementsByPriority.firstKey() ? ceilingPriority : placementsByPriority.lowerKey(topPriority);
                    threshold = (nextBucket - topPriority) / 2 + topPriority;
                } else {
                    threshold = floorPriority;
                }
            }
        }

        Envelope placementConfig = frameMessage.anchor;
        // Writes the key's high 32 bits back as the config's delay, so key 2<<32 logs priority 2.
        placementConfig.header.delay = (int) (threshold >> 32);
        // Sequence is the next index in placements, matching how handler messages look placements
        // up.
        Placement<T> placement = new Placement<>(placements.size(), placementConfig, provider, threshold);
        placement.state = RequestState.PENDING;
        placement.dynamic = true;
        List<Placement<T>> bucket = placementsByPriority.get(threshold);
        if (bucket == null) {
            bucket = new ArrayList<>();
            placementsByPriority.put(threshold, bucket);
        }
        bucket.add(placement);
        placements.add(placement);
        // Bucket order is re-established after every insertion.
        Collections.sort(bucket, new LoadOrderComparator());

        // Mode bits: 1 skips all pending static placements of the provider, 2 only those not above the new one.
        int mode = frameMessage.mode;
        if (mode != 0) {
            for (Placement<T> p : placements) {
                // Placements already loading or finished, and other dynamic entries, are left
                // alone.
                if (p.state != RequestState.PENDING || p.config.header.kind != provider.value || p.dynamic) {
                    continue;
                }
                if ((mode & 1) != 0) {
                    p.skip(MideVexErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT);
                } else if ((mode & 2) != 0) {
                    if (p.threshold <= threshold) {
                        p.skip(MideVexErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT);
                    }
                }
            }
        }

        if (bidAds != null) {
            // A cached ad for the same slot competes with the bid: a cached ad priced at or below
            // the bid is told it lost and recycled, while a pricier one replaces the bid, which
            // goes to losingAds.
            T prefetchedAds = takeCachedAd(placement);
            if (prefetchedAds != null) {
                if (prefetchedAds.getPriority() <= bidAds.getPriority()) {
                    prefetchedAds.handleBidResult(BiddingSupport.BiddingResult.LOSE_TO_HIGHER_BIDS, bidAds);
                    prefetchedAds.recycle();
                } else {
                    losingAds.add(bidAds);
                    bidAds = prefetchedAds;
                }
            }
            // A key at or above currentPriority puts the entry in the current or an earlier tier,
            // so it can be selected now; a lower key, or any key before start while
            // currentPriority is Long.MAX_VALUE, sends the ads back to the host and leaves the
            // placement PENDING.
            if (threshold >= currentPriority) {
                placement.setLoaded(bidAds);
                if (canSelectNow()) {
                    finished = true;
                    finishLoading();
                }
            } else {
                placement.reportResult();
                host.scheduleAd(bidAds);
            }
        }
    }

    /**
     * Runs at most once per loader. Asks the RTB provider for prices on the labels of the
     * topPriority tier, forwarding results through the handler; with no RTB provider it finishes
     * RTB at once with no result, releasing queued requests. Needs a non-empty waterfall, since
     * that tier's list is read directly.
     */
    public final void requestRtbBids() {
        if (rtbRequested) return;
        rtbRequested = true;
        CatchAllPriceLoader rtbLoader = (CatchAllPriceLoader) host.getProvider(MideVex.AdsProvider.RTB);
        if (rtbLoader != null) {
            List<Placement<T>> primaries = placementsByPriority.get(topPriority);
            String[] placements = new String[primaries.size()];
            for (int i = 0; i < primaries.size(); i++) {
                placements[i] = primaries.get(i).config.header.label;
            }
            rtbLoader.fetchPrice(loadConfig.getPage().title, placements, new PriceResultForwarder(handler));
        } else {
            finishRtb(null);
        }
    }

    /**
     * Runs at most once; rtbFinished is set before the replay so dispatchRequest handles queued
     * requests instead of queuing them again, and rtbResult is already in place when they pick
     * their tier.
     */
    public final void finishRtb(PointMessage result) {
        if (rtbFinished) return;
        rtbFinished = true;
        rtbResult = result;

        for (LoadRequest<T> request : pendingRequests) {
            dispatchRequest(request);
        }
        pendingRequests.clear();
    }

    /**
     * Scans tiers from the largest key down to currentPriority and reports whether a dynamic
     * placement there is still pending or loading with nothing loaded ahead of it in scan order.
     */
    public final boolean hasBetterPending() {
        for (Map.Entry<Long, List<Placement<T>>> entry : placementsByPriority.entrySet()) {
            long bucket = entry.getKey();
            // Buckets below currentPriority are lower tiers and cannot outrank the active level.
            if (bucket < currentPriority) break;
            // At the current priority, a loaded static placement takes precedence over dynamic ones.
            if (bucket == currentPriority) {
                for (Placement<T> placement : entry.getValue()) {
                    if (placement.dynamic) {
                        continue;
                    }
                    switch (placement.state) {
                        case LOADED:
                        case SELECTED:
                            return false;
                        case PENDING:
                        case LOADING:
                        case FAILED:
                        case SKIPPED:
                        default:
                            break;
                    }
                }
            }
            // Within each tier only dynamic placements are checked, in list order; failed and
            // skipped ones are passed over.
            for (Placement<T> placement : entry.getValue()) {
                if (!placement.dynamic) continue;
                switch (placement.state) {
                    case LOADED:
                    case SELECTED:
                        return false;
                    case PENDING:
                    case LOADING:
                        return true;
                    case FAILED:
                    case SKIPPED:
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * True when no dynamic placement at or above the current tier is outstanding and nothing in
     * the current tier is pending or loading; a missing current tier counts as done.
     */
    public final boolean isTierDone() {
        if (hasBetterPending()) {
            return false;
        }
        List<Placement<T>> current = placementsByPriority.get(currentPriority);
        if (current == null) return true;
        for (Placement<T> placement : current) {
            if (placement.state == RequestState.PENDING || placement.state == RequestState.LOADING) {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the best duration among loaded, pending and loading placements of the current tier.
     * Before the page's minimum wait (rank, in ms) passes, the best loaded one must be at least as
     * high as every pending or loading one: loaded 50 with loading 80 waits, loaded 80 with
     * loading 50 selects. After the wait any loaded placement suffices, and a missing or empty
     * tier returns true.
     */
    public final boolean canSelectNow() {
        if (hasBetterPending()) {
            return false;
        }
        final List<Placement<T>> candidates = placementsByPriority.get(currentPriority);
        if (candidates == null || candidates.isEmpty()) {
            return true;
        }

        // -1 marks a state with no placement, so any non-negative duration beats it.
        int loadedPriority = -1;
        int pendingPriority = -1;
        int loadingPriority = -1;

        for (Placement<T> candidate : candidates) {
            if (candidate.state == RequestState.PENDING) {
                pendingPriority = Math.max(pendingPriority, candidate.config.header.duration);
            } else if (candidate.state == RequestState.LOADING) {
                loadingPriority = Math.max(loadingPriority, candidate.config.header.duration);
            } else if (candidate.state == RequestState.LOADED) {
                loadedPriority = Math.max(loadedPriority, candidate.config.header.duration);
            }
        }
        if (SystemClock.elapsedRealtime() - startTime >= loadConfig.getPage().rank) {
            // Minimum wait elapsed, take anything we got
            return loadedPriority >= 0;
        } else {
            if (loadedPriority < 0 || loadedPriority < pendingPriority || loadedPriority < loadingPriority) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts message 10 once with -1 as its timeout, so interceptors run on the main looper; the
     * lock and finishPosted freeze the request parameters against setActivity and clearSize.
     */
    public final void postFinish() {
        synchronized (this) {
            if (!finishPosted) {
                finishPosted = true;
                handler.obtainMessage(10, Long.valueOf(-1L)).sendToTarget();
            }
        }
    }

    /**
     * Logs the page result for the first SELECTED placement, or with waterfall_result false and
     * extraInfo when none was selected; load_time is measured from startTime.
     */
    public final void sendResultEvent(String extraInfo) {
        Placement<T> placement = null;
        for (Placement<T> item : placements) {
            if (item.state == RequestState.SELECTED) {
                placement = item;
                break;
            }
        }
        EventLogger.EventBuilder builder = buildEventParams("event_ad_page_result", placement);
        builder.add("placements", placements.size());
        builder.add("load_time", SystemClock.elapsedRealtime() - startTime);
        if (placement == null) {
            builder.add("waterfall_result", Boolean.FALSE);
            if (extraInfo != null) {
                builder.add("extra_info", extraInfo);
            }
        }
        builder.send();
    }

    /**
     * Scans tiers from the largest key and selects the first LOADED placement holding ads, so an
     * earlier tier beats a later one and list order breaks ties within a tier; leftover PENDING
     * placements become SKIPPED. Every caller sets finished before calling it.
     */
    public final void finishLoading() {
        for (Map.Entry<Long, List<Placement<T>>> entry : placementsByPriority.entrySet()) {
            for (Placement<T> placement : entry.getValue()) {
                if ((selectedPlacement == null) && placement.ads != null && (placement.state == RequestState.LOADED)) {
                    selectedPlacement = placement;
                    placement.state = RequestState.SELECTED;
                } else if (placement.state == RequestState.PENDING) {
                    placement.state = RequestState.SKIPPED;
                }
            }
        }
        // markShown is applied before listeners or the callback are notified.
        if (selectedPlacement != null) {
            selectedPlacement.ads.markShown();
        }
        sendResultEvent(null);
        host.notifyListeners(adsType, loadConfig.getPage(), selectedPlacement != null ? selectedPlacement.ads : null);
        final AdsCallback<T> callback = loadConfig.getCallback();
        if (callback != null) {
            if (selectedPlacement != null) {
                callback.onLoaded(new LoaderAdsHolder<>(loadConfig, handler, selectedPlacement.ads));
            } else {
                callback.onFailed();
            }
        } else if (selectedPlacement != null && selectedPlacement.ads != null) {
            // No callback: hand the selected ads back to the manager
            host.scheduleAd(selectedPlacement.ads);
        }
        // Every other placement's ads are told they lost to the winner, or to nothing; ads
        // accepted by handleBidResult return to the host unless they came from the cache. Each
        // BiddingSupport is removed: the winner's gets dispatchBidStart, the others a loss with
        // the winning price and source provider, or 0 and null without a winner.
        for (Map.Entry<Long, List<Placement<T>>> entry : placementsByPriority.entrySet()) {
            for (Placement<T> placement : entry.getValue()) {
                if (placement != selectedPlacement) {
                    final T ads = placement.ads;
                    if (ads != null) {
                        if (ads.handleBidResult(BiddingSupport.BiddingResult.LOSE_TO_HIGHER_BIDS, selectedPlacement != null ? selectedPlacement.ads : null) && !placement.fromCache) {
                            host.scheduleAd(placement.ads);
                        }
                    }
                }
                BiddingSupport bidding = loadConfig.removeBiddingSupport(placement.sequence);
                if (bidding != null) {
                    if (placement == selectedPlacement) {
                        bidding.dispatchBidStart(host.application);
                    } else {
                        if (selectedPlacement == null) {
                            bidding.dispatchBidResult(host.application, BiddingSupport.BiddingResult.LOSE_TO_HIGHER_BIDS, 0, null);
                        } else {
                            bidding.dispatchBidResult(host.application, BiddingSupport.BiddingResult.LOSE_TO_HIGHER_BIDS,
                                    selectedPlacement.ads.getPriority(), selectedPlacement.ads.getSourceProvider());
                        }
                    }
                }
            }
        }
        // Ads that lost earlier price comparisons are settled the same way, then the set is
        // cleared.
        for (MideVex ads : losingAds) {
            if (ads.handleBidResult(BiddingSupport.BiddingResult.LOSE_TO_HIGHER_BIDS, selectedPlacement != null ? selectedPlacement.ads : null)) {
                host.scheduleAd(ads);
            }
        }
        losingAds.clear();
    }

    /**
     * Starts one placement's provider load and returns true only when the provider accepted it;
     * results then come back as handler messages keyed by sequence. A missing provider or refused
     * load fails the placement and reports OTHER_FAILURE to its BiddingSupport, while a placement
     * already holding ads returns false unchanged.
     */
    public final boolean loadPlacement(Placement<T> placement) {
        if (placement.ads != null) {
            // Already has ads
            return false;
        }

        placement.state = RequestState.LOADING;
        placement.loadStartTime = System.currentTimeMillis();
        Envelope config = placement.config;
        String placementId = config.header.label;
        AdsStrategy strategy = host.getProvider(placement.provider);
        if (strategy == null) {
            placement.fail(MideVexErrorCode.INTERNAL_ERROR,
                    String.format(Locale.US, "Specified AdsPlatform %1$s is not supported", placement.provider));
        } else {
            final boolean success = strategy.load(adsType, loadConfig, config, placement.sequence, handler);

            if (success) {
                // A positive header.level is the per-placement timeout in ms, delivered as message
                // 3 with the sequence; 0 or less sets none.
                if (config.header.level > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(3, placement.sequence, 0), config.header.level);
                }
                return true;
            } else {
                placement.fail(MideVexErrorCode.INTERNAL_ERROR,
                        String.format(Locale.ROOT,
                                "AdsPlatform %1$s has problem loading AdsType %2$s placement %3$s",
                                placement.provider, adsType, placementId));
            }
        }
        // Report the failure to bidding
        BiddingSupport biddingSupport = loadConfig.removeBiddingSupport(placement.sequence);
        if (biddingSupport != null) {
            biddingSupport.dispatchBidResult(host.application, BiddingSupport.BiddingResult.OTHER_FAILURE, 0, null);
        }
        return false;
    }

    /**
     * Loads the current tier in three steps: cached ads first, which may finish at once; then a
     * random draw decides which placements load; then loads start in descending duration order. If
     * nothing can be selected and no load started, the next tier follows.
     */
    public final void loadTier() {
        List<Placement<T>> placementList = placementsByPriority.get(currentPriority);

        for (Placement<T> placement : placementList) {
            if (placement.state == RequestState.SKIPPED) {
                continue;
            }
            // A cache hit may end the waterfall right away, though canSelectNow still weighs it
            // against this tier's pending placements.
            T prefetchedAds = takeCachedAd(placement);
            if (prefetchedAds != null) {
                placement.fromCache = true;
                placement.setLoaded(prefetchedAds);
                if (canSelectNow()) {
                    finished = true;
                    finishLoading();
                    return;
                }
            }
        }
        ArrayList<Placement<T>> toLoad = new ArrayList<>();
        Map<MideVex.AdsProvider, List<Placement<T>>> groupedByPlatform = new HashMap<>();
        Random random = new Random();
        for (Placement<T> placement : placementList) {
            if (placement.state == RequestState.SKIPPED) continue;
            // header.threshold is a hit rate in percent: with 30, nextInt(100) + 1 yields 1..100
            // and only 1..30 load, about 30% of requests; the rest are skipped with MISS_HIT. A
            // rate of 0 puts the placement in a per-provider group instead.
            int hitRate = placement.config.header.threshold;
            if (hitRate == 0) {
                List<Placement<T>> group = groupedByPlatform.get(placement.provider);
                if (group == null) {
                    group = new ArrayList<>();
                    groupedByPlatform.put(placement.provider, group);
                }
                group.add(placement);
            } else {
                int hit = random.nextInt(100) + 1;
                if (hit <= hitRate) {
                    toLoad.add(placement);
                } else {
                    placement.skip(MideVexErrorCode.MISS_HIT);
                }
            }
        }
        // Exactly one placement of each provider's zero-rate group loads, chosen uniformly; with
        // three in a group, nextInt(3) picks index 0, 1 or 2 and the others are skipped.
        for (Map.Entry<MideVex.AdsProvider, List<Placement<T>>> entry : groupedByPlatform.entrySet()) {
            List<Placement<T>> group = entry.getValue();
            int hit = random.nextInt(group.size());
            for (int i = 0; i < group.size(); i++) {
                if (i == hit) {
                    toLoad.add(group.get(i));
                } else {
                    group.get(i).skip(MideVexErrorCode.MISS_HIT);
                }
            }
        }
        // Higher durations start first; loadPlacement returns false for placements already holding
        // cached ads, so they are not loaded again.
        Collections.sort(toLoad, new EcpmComparator());
        boolean pending = false;
        for (Placement<T> placement : toLoad) {
            boolean loading = loadPlacement(placement);
            if (loading) pending = true;
        }
        // Checked after starting loads, since failures raised inside loadPlacement may already
        // settle the tier.
        if (canSelectNow()) {
            finished = true;
            finishLoading();
        } else if (!pending) {
            // 没有任何pending的placement
            // 自然往下走，加载下一个level的placement
            advanceTier();
        }
    }

    /**
     * higherKey in this reversed map is the next smaller key, and loadTier and advanceTier call
     * each other, so several tiers may be passed in one call. After the last tier currentPriority
     * becomes Long.MIN_VALUE, making hasBetterPending scan every tier; the request finishes unless
     * a dynamic placement is still outstanding.
     */
    public final void advanceTier() {
        Long nextTier = placementsByPriority.higherKey(currentPriority);
        if (nextTier != null) {
            currentPriority = nextTier;
            loadTier();
        } else {
            currentPriority = Long.MIN_VALUE;
            if (!hasBetterPending()) {
                finished = true;
                finishLoading();
            }
        }
    }

    /**
     * Builds the static waterfall from the page's child configs: each becomes a placement keyed by
     * its delay shifted left 32 bits, so delay 3 gives key 3<<32. Children whose kind maps to no
     * provider are dropped.
     */
    public WaterfallAdsLoader(AdsManager context, MideVex.AdsType adsType, ItemEntry page) {
        this.host = context;
        this.adsType = adsType;

        this.handler = new LoaderHandler();

        this.losingAds = new HashSet<>();

        this.loadConfig = new AdsRequestParams<>(context, adsType.scope == MideVex.AdsScope.APPLICATION);
        this.loadConfig.params.put("page", page);

        this.placementsByPriority = new TreeMap<>(Collections.<Long>reverseOrder());
        this.placements = new ArrayList<>();
        this.pendingRequests = new ArrayList<>();

        Envelope[] selections = this.loadConfig.getPage().children;
        if (selections != null) {
            for (Envelope selection : selections) {
                MideVex.AdsProvider provider = MideVex.AdsProvider.valueOf(selection.header.kind);
                if (provider == null) {
                    continue;
                }
                String[] pool = selection.header.entries;
                if (pool != null && pool.length > 0) {
                    // With several placement ids the label rotates by day of year: day 45 with 3
                    // ids picks 45 % 3 = 0.
                    int index = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % pool.length;
                    final String placementId = selection.header.entries[index];
                    Envelope copy;
                    // The config is copied by serialising and merging so the chosen label is set
                    // on the copy, not the page config; if copying throws, the original is
                    // modified instead.
                    try {
                        byte[] bytes = MessageNano.toByteArray(selection);
                        copy = new Envelope();
                        MessageNano.mergeFrom(copy, bytes);
                    } catch (Throwable e) {
                        copy = selection;
                    }
                    copy.header.label = placementId;
                    selection = copy;
                }
                long threshold = ((long) selection.header.delay) << 32;

                Placement<T> placement = new Placement<>(placements.size(), selection, provider, threshold);
                placement.state = RequestState.PENDING;
                List<Placement<T>> bucket = placementsByPriority.get(threshold);
                if (bucket == null) {
                    bucket = new ArrayList<>();
                    placementsByPriority.put(threshold, bucket);
                }
                bucket.add(placement);

                placements.add(placement);
            }
            // Drop empty tiers and sort the placements of each remaining tier.
            for (Iterator<Map.Entry<Long, List<Placement<T>>>> it = placementsByPriority.entrySet().iterator(); it.hasNext(); ) {
                List<Placement<T>> bucket = it.next().getValue();
                if (bucket.isEmpty()) {
                    it.remove();
                } else {
                    Collections.sort(bucket, new AdsPriorityComparator());
                }
            }
            // ceilingPriority is one 2^32 step past the first key, e.g. first key 5<<32 gives
            // 6<<32; topPriority is the last key and floorPriority is derived from it.
            if (!placementsByPriority.isEmpty()) {
                long bucket = placementsByPriority.firstKey();
                this.ceilingPriority = bucket + Math.min(Long.MAX_VALUE - placementsByPriority.firstKey(), 1L << 32);
                bucket = placementsByPriority.lastKey();
                this.topPriority = bucket;
                this.floorPriority = bucket - Math.min(bucket - Long.MIN_VALUE, 1L << 32);
                // minEcpm needs a tier before topPriority, so with a single tier it stays 0.
                if (placementsByPriority.size() > 1) {
                    List<Placement<T>> secondaryPlacements = placementsByPriority.lowerEntry(this.topPriority).getValue();
                    this.minEcpm = secondaryPlacements.get(secondaryPlacements.size() - 1).config.header.duration;
                }
            }
        }
    }

    /**
     * Ignored once postFinish has run; a null activity removes the parameter.
     */
    @Override
    public final void setActivity(Activity activity) {
        synchronized (this) {
            if (!finishPosted) {
                if (activity != null) {
                    loadConfig.params.put("activity", activity);
                } else {
                    loadConfig.params.remove("activity");
                }
            }
        }
    }

    @Override
    public final void setCallback(AdsCallback<T> callback) {
        if (!finishPosted) this.loadConfig.params.put("callback", callback);
    }

    /**
     * Before finish is posted, width and height become -1; postPeekTimeout logs them as pref_width
     * and pref_height.
     */
    @Override
    public final void clearSize() {
        synchronized (this) {
            if (!finishPosted) {
                this.loadConfig.params.put("width", -1);
                this.loadConfig.params.put("height", -1);
            }
        }
    }

    @Override
    public final boolean isApplication() {
        return loadConfig.isApplication();
    }


    /**
     * Ignores sequences outside placements. A result after selection is recorded and told its bid
     * timed out, returning to the host if accepted; a result from a tier above the current one
     * finishes at once, since finishLoading scans from the largest key and reaches that tier
     * first.
     */
    private void handleSuccessLoad(int seq, T ads) {
        if (seq < 0 || seq >= placements.size()) {
            return;
        }

        Placement<T> placement = placements.get(seq);

        if (finished) {
            placement.setLoaded(ads);
            if (ads.handleBidResult(BiddingSupport.BiddingResult.BIDDING_TIMEOUT, null)) {
                host.scheduleAd(ads);
            }
            return;
        }

        if (placement.threshold > currentPriority) {
            placement.setLoaded(ads);
            finished = true;
            finishLoading();
            return;
        }

        // Otherwise it joins the current tier's comparison; if it cannot win yet but the tier is
        // settled, loading moves on.
        placement.setLoaded(ads);
        if (canSelectNow()) {
            finished = true;
            finishLoading();
            return;
        }

        if (isTierDone()) {
            advanceTier();
        }
    }

    /**
     * Always records and logs the failure, but only a failure in the current tier can move the
     * waterfall on; failures after selection or in another tier change nothing else.
     */
    private void handleFailedLoad(int seq, MideVexErrorCode error, Map<String, Object> extras) {
        if (seq < 0 || seq >= placements.size()) {
            return;
        }

        Placement<T> placement = placements.get(seq);
        placement.state = RequestState.FAILED;
        placement.errorCode = error;
        placement.extras = extras;
        placement.loadEndTime = System.currentTimeMillis();
        placement.reportResult();

        if (finished) {
            return;
        }

        if (placement.threshold != currentPriority) {
            return;
        }

        if (canSelectNow()) {
            finished = true;
            finishLoading();
            return;
        }

        if (isTierDone()) {
            advanceTier();
        }
    }


    /**
     * Only a PENDING or LOADING placement can be skipped, so a duplicate or late skip message does
     * nothing.
     */
    private void handleSkip(int seq, MideVexErrorCode errorCode) {
        if (seq < 0 || seq >= placements.size()) {
            return;
        }

        Placement<T> placement = placements.get(seq);
        if (placement.state != RequestState.LOADING && placement.state != RequestState.PENDING) {
            return;
        }

        placement.skip(errorCode);

        if (finished) {
            return;
        }

        if (canSelectNow()) {
            finished = true;
            finishLoading();
            return;
        }

        if (isTierDone()) {
            advanceTier();
        }
    }

    /**
     * Fires for the per-placement timeout armed in loadPlacement; a placement that already loaded
     * or failed is no longer LOADING and is left as is.
     */
    private void handleTimeout(int seq) {
        if (seq < 0 || seq >= placements.size()) {
            return;
        }
        Placement<T> placement = placements.get(seq);

        if (finished) {
            return;
        }

        if (placement.state == RequestState.LOADING) {
            String message = String.format(Locale.US,
                    "AdsPlatform %1$s placement %2$s load timed out", placement.provider, placement.config.header.label);
            placement.fail(MideVexErrorCode.TIMEOUT, message);

            if (canSelectNow()) {
                finished = true;
                finishLoading();
                return;
            }

            if (isTierDone()) {
                advanceTier();
            }
        }
    }

    /**
     * The whole-request timeout ends loading with whatever has loaded so far.
     */
    private void handleLoaderTimedOut() {
        if (!finished) {
            finished = true;
            finishLoading();
        }
    }

    /**
     * Serves an external price request with the labels of the topPriority tier, without touching
     * rtbRequested or rtbResult; with no RTB provider the callback gets a null result at once.
     */
    private void handleRtbAsk(CatchAllPriceLoader.PriceCallback callback) {
        CatchAllPriceLoader rtb = (CatchAllPriceLoader) host.getProvider(MideVex.AdsProvider.RTB);
        if (rtb != null) {
            List<Placement<T>> primaries = placementsByPriority.get(topPriority);
            String[] placements = new String[primaries.size()];
            for (int i = 0; i < primaries.size(); i++) {
                placements[i] = primaries.get(i).config.header.label;
            }
            rtb.fetchPrice(loadConfig.getPage().title, placements, callback);
        } else {
            callback.onPriceResult(null);
        }
    }

    /**
     * Starts the request. A request with a callback first tries to take over a running preload of
     * the same page and type; one without a callback becomes a preload registered through
     * PageCallback, unless one is already running.
     */
    private void postPeekTimeout(final long timeout) {
        if (loadConfig.hasParam("callback")) {
            if (timeout != 0L) {
                final String page = loadConfig.getPage().title;
                Set<PageCallback> callbacks = PageCallback.callbacksByPage.get(page);
                PageCallback held = null;
                if (callbacks != null) {
                    for (Iterator<PageCallback> it = callbacks.iterator(); it.hasNext(); ) {
                        PageCallback candidate = it.next();
                        if (candidate.adsType == adsType) {
                            callbacks.remove(candidate);
                            held = candidate;
                            break;
                        }
                    }
                    if (callbacks.isEmpty()) {
                        PageCallback.callbacksByPage.remove(page);
                    }
                }
                if (held != null) {
                    // Hand this request over to the pending preload of the same page and type.
                    AdsRequestParams heldConfig = held.config;
                    // The preload keeps its own uuid, config version and group; every other
                    // parameter is replaced by this request's.
                    UUID uuid = heldConfig.getUuid();
                    int configVersion = heldConfig.getConfigVersion();
                    int configGroup = heldConfig.getConfigGroup();
                    heldConfig.params.clear();
                    heldConfig.params.putAll(loadConfig.params);
                    heldConfig.params.put("uuid", uuid);
                    heldConfig.params.put("config_ver", configVersion);
                    heldConfig.params.put("config_group", configGroup);
                    held.delegate = loadConfig.getCallback();
                    // The preload's overall timeout restarts with this request's value, or is
                    // dropped when it is negative; this loader then ends without loading anything.
                    held.handler.removeMessages(4);
                    if (timeout > 0L) {
                        held.handler.sendEmptyMessageDelayed(4, timeout);
                    }
                    held.unregister();
                    finished = true;
                    currentPriority = Long.MIN_VALUE;
                    return;
                }
            }
        } else {
            // A preload has no caller to receive a peeked ad, so timeout 0 ends here with only a
            // result event.
            if (timeout == 0L) {
                finished = true;
                currentPriority = Long.MIN_VALUE;
                sendResultEvent("Peeking is unsupported in preload mode");
                return;
            }
            final String page = loadConfig.getPage().title;
            Set<PageCallback> callbacks = PageCallback.callbacksByPage.get(page);
            boolean alreadyPreloading = false;
            if (callbacks != null) {
                for (PageCallback candidate : callbacks) {
                    if (candidate.adsType == adsType) {
                        alreadyPreloading = true;
                        break;
                    }
                }
            }
            // A second preload for the same page and type stops quietly, leaving the running one
            // in place.
            if (alreadyPreloading) {
                finished = true;
                currentPriority = Long.MIN_VALUE;
                return;
            }
            if (callbacks == null) {
                callbacks = new HashSet<>();
                PageCallback.callbacksByPage.put(page, callbacks);
            }
            PageCallback<T> preloadCallback = new PageCallback<>(adsType, loadConfig, handler);
            callbacks.add(preloadCallback);
            // The PageCallback becomes this request's callback, so finishLoading reports through
            // it.
            loadConfig.params.put("callback", preloadCallback);
        }
        finished = false;
        startTime = SystemClock.elapsedRealtime();
        EventLogger.EventBuilder builder = new EventLogger.EventBuilder("event_ad_page_start");
        builder.add("policy_group", loadConfig.getConfigGroup());
        builder.add("policy_ver", loadConfig.getConfigVersion());
        builder.add("id", loadConfig.getUuid());
        builder.add("ad_type", adsType);
        builder.add("page_name", loadConfig.getPage().title);
        builder.add("min_wait_msec", loadConfig.getPage().rank);
        builder.add("timeout_msec", timeout);
        builder.add("placements", placements.size());
        // width and height must already be present as Integer parameters for these casts.
        builder.add("pref_width", ((Integer) loadConfig.params.get("width")).intValue());
        builder.add("pref_height", ((Integer) loadConfig.params.get("height")).intValue());
        builder.add("load_start", EventLogger.DATE_FORMAT.format(new Date()));
        builder.send();
        // Listeners are told null before the callback's onFailed, as finishLoading does without a
        // winner.
        if (placementsByPriority.isEmpty()) {
            host.notifyListeners(adsType, loadConfig.getPage(), null);
            final AdsCallback<T> callback = loadConfig.getCallback();
            if (callback != null) {
                callback.onFailed();
            }
            sendResultEvent("No loadable AdsPlacement provided");
            return;
        }
        if (loadConfig.getActivity() == null && !isApplication()) {
            host.notifyListeners(adsType, loadConfig.getPage(), null);
            final AdsCallback<T> callback = loadConfig.getCallback();
            if (callback != null) {
                callback.onFailed();
            }
            sendResultEvent("AdsType " + adsType + " requires ActivityScope, but not provided by caller");
            return;
        }
        if (timeout == 0L) {
            // Peek: only take what is already cached
            finished = true;
            currentPriority = Long.MIN_VALUE;
            // The first cached ad in tier order is selected and every other placement is marked
            // SKIPPED without loading; requestCallback comes from the branch where a callback
            // parameter was present, since a peek without one returned earlier.
            final AdsCallback<T> requestCallback = this.loadConfig.getCallback();
            Placement<T> selected = null;
            for (Map.Entry<Long, List<Placement<T>>> entry : placementsByPriority.entrySet()) {
                for (Placement<T> placement : entry.getValue()) {
                    if (selected == null) {
                        T prefetchedAds = takeCachedAd(placement);
                        if (prefetchedAds != null) {
                            placement.fromCache = true;
                            placement.setLoaded(prefetchedAds);
                            placement.state = RequestState.SELECTED;
                            selected = placement;
                            continue;
                        }
                        placement.state = RequestState.SKIPPED;
                        continue;
                    }
                    placement.state = RequestState.SKIPPED;
                }
            }
            host.notifyListeners(adsType, loadConfig.getPage(), selected != null ? selected.ads : null);
            if (selected != null) {
                final T ad = selected.ads;
                requestCallback.onLoaded(new LoaderAdsHolder<>(loadConfig, handler, ad));
            } else {
                requestCallback.onFailed();
            }
            sendResultEvent(null);
            return;
        }
        // A message 4 arriving after selection does nothing, because handleLoaderTimedOut checks
        // finished.
        if (timeout > 0L) {
            handler.sendEmptyMessageDelayed(4, timeout);
        }
        // Loading starts at the largest key.
        currentPriority = placementsByPriority.firstKey();
        loadTier();
    }

    /**
     * Hands a RequestCallbackAdapter for this loader to the registered listeners, copied under the
     * listener lock. With no listeners the adapter's onTimeout runs at once; with several, one
     * CountingCallback sized to the listener count is shared among them.
     */
    private void runInterceptors(long timeout) {
        RequestCallbackAdapter callback = new RequestCallbackAdapter(this, timeout);
        AdsManager manager = host;
        loadConfig.getPage();
        ArrayList<AdsListener> interceptors;
        synchronized (manager.listeners) {
            interceptors = new ArrayList<AdsListener>(manager.listeners);
        }
        if (interceptors.isEmpty()) {
            callback.onTimeout();
            return;
        }
        if (interceptors.size() == 1) {
            interceptors.get(0).setRequestCallback(callback);
            return;
        }
        CountingCallback countingCallback = new CountingCallback(interceptors.size(), callback);
        for (AdsListener interceptor : interceptors) {
            interceptor.setRequestCallback(countingCallback);
        }
    }

}
