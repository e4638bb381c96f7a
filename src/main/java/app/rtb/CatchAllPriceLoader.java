/*
 * Connects the ad waterfall to a remote real-time bidding service and to a cache of price ranges
 * kept per key. load sends a request document to the configured endpoint on a new thread. The
 * document carries the device location and the envelope's group, and the outcome reaches the
 * waterfall as messages on the loader handler. fetchPrice answers from RtbPriceCache while an
 * entry is fresh; otherwise it queues a network fetch on a worker thread for that key, so callers
 * asking for the same key share one queue. release re-reads the provider config and repoints both
 * the bid endpoint and the cache's price endpoint.
 */
package app.rtb;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import androidx.annotation.Nullable;

import ads.base.AdsManager;
import ads.base.AdsStrategy;
import ads.base.EventLogger;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import app.proto.messages.DocumentMessage;
import app.proto.messages.Envelope;
import app.proto.messages.ItemListMessage;
import app.proto.messages.LabelMessage;
import app.proto.messages.LabeledStrings;
import app.proto.messages.NestedPayload;
import app.proto.messages.PairMessage;
import app.proto.messages.PointMessage;
import app.proto.messages.StringListMessage;

import net.HttpClient;


import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CatchAllPriceLoader extends AdsStrategy {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Maps a price key to its running PriceFetchThread; every access synchronizes on the map
     * itself, both the lookup-or-create in fetchPrice and the removal the thread performs once its
     * queue is empty.
     */
    public final HashMap pendingPriceRequests;
    /**
     * Price cache whose sessionId serves as the endpoint for price requests; it starts from
     * rtbConfig.summary and is updated by release.
     */
    public final RtbPriceCache priceCache;
    /**
     * name is the bid request endpoint used by load and summary the price endpoint handed to the
     * cache; null makes load decline every request.
     */
    public LabeledStrings rtbConfig;

    public CatchAllPriceLoader(AdsManager adsManager) {
        super(adsManager);
        ItemListMessage providerConfig = getProviderConfig();
        // Only valueCase 4 yields a LabeledStrings config; any other case leaves rtbConfig null,
        // and load then declines every request.
        boolean isExpectedType = providerConfig.valueCase == 4;
        rtbConfig = (LabeledStrings) (isExpectedType ? providerConfig.value : null);
        pendingPriceRequests = new HashMap<>();
        // summary becomes the cache's sessionId, or null when the provider config is not a
        // LabeledStrings.
        priceCache = new RtbPriceCache(adsManager.application, rtbConfig == null ? null : rtbConfig.summary);
    }

    /**
     * Returns null when fine location is not granted on API 23 and later, when there is no
     * LocationManager, or when the passive provider has no cached fix; below API 23 the runtime
     * check is skipped.
     */
    @Nullable
    public static LabelMessage buildLocationInfo(CatchAllPriceLoader loader) {
        LabelMessage info = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                loader.parent.application.checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) loader.parent.application.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                @SuppressLint("MissingPermission") Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (location != null) {
                    info = new LabelMessage();
                    Configuration configuration = loader.parent.application.getResources().getConfiguration();
                    // text carries the current locale's three-letter ISO country code, while width
                    // and height are reused for latitude and longitude, narrowed to float.
                    info.text = configuration.locale.getISO3Country();
                    info.width = (float) location.getLatitude();
                    info.height = (float) location.getLongitude();
                }
            }
        }
        return info;
    }

    /**
     * Sends event_rtb_response with the request's policy group and version, uuid, page title and
     * waterfall sequence; load calls it only after a successful bid request.
     */
    public static void reportRtbResponse(CatchAllPriceLoader loader, int i, AdsRequestParams adsRequestParams) {
        EventLogger.EventBuilder eventBuilder = new EventLogger.EventBuilder("event_rtb_response");
        eventBuilder.put("policy_group", adsRequestParams.getConfigGroup());
        eventBuilder.put("policy_ver", adsRequestParams.getConfigVersion());
        eventBuilder.put("id", adsRequestParams.getUuid());
        eventBuilder.put("page_name", adsRequestParams.getPage().title);
        eventBuilder.put("sequence", i);
        eventBuilder.send();
    }

    /**
     * Returns false at once when there is no config or the envelope is not case 12; otherwise it
     * returns true as soon as the background request starts, and the result arrives later through
     * loaderHandler.
     */
    @Override
    public final boolean load(
            MideVex.AdsType adsType,
            AdsRequestParams<?> adsRequestParams,
            Envelope envelope,
            int sequence,
            WaterfallAdsLoader.LoaderHandler loaderHandler) {
        if (rtbConfig == null) {
            return false;
        }
        boolean isExpectedType = envelope.valueCase == 12;
        // Only the first member of this pair is used, as the request document's group.
        PairMessage group = (PairMessage) (isExpectedType ? envelope.value : null);
        if (group == null) {
            return false;
        }
        // A new thread per call keeps the location lookup and the blocking HTTP request off the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                new HashMap<>();
                DocumentMessage document = new DocumentMessage();
                document.id = UUID.randomUUID().toString();
                document.info = CatchAllPriceLoader.buildLocationInfo(CatchAllPriceLoader.this);
                document.group = group.first;

                try {
                    // Posts the document to rtbConfig.name and parses the response body as
                    // NestedPayload.
                    HttpClient.CallResult rtb = HttpClient.request(CatchAllPriceLoader.this.parent.application, rtbConfig.name, document, NestedPayload.class);
                    if (rtb.isSuccess()) {
                        CatchAllPriceLoader.reportRtbResponse(CatchAllPriceLoader.this, sequence, adsRequestParams);
                        NestedPayload payload = (NestedPayload) rtb.body;
                        if (payload.payload != null) {
                            // Message 9 hands the inner payload to the waterfall; message 7 then
                            // reports this sequence as SKIPPED_BY_DYNAMIC_PLACEMENT, and it is
                            // sent even when the payload is null.
                            loaderHandler.obtainMessage(9, payload.payload).sendToTarget();
                        }
                        loaderHandler.obtainMessage(7, sequence, 0, MideVexErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT).sendToTarget();
                    } else {
                        // A non-success response becomes an INTERNAL_ERROR failure for this
                        // sequence, carrying the client's error message.
                        HashMap<String, Object> groups = new HashMap<>();
                        groups.put("message", rtb.errorMessage);
                        loaderHandler.postFailure(sequence, MideVexErrorCode.INTERNAL_ERROR, groups);
                    }
                } catch (Throwable t) {
                    // Any throwable, including a failed cast of the body, is reported the same way
                    // using the throwable's message.
                    t.printStackTrace();
                    HashMap<String, Object> groups = new HashMap<>();
                    groups.put("message", t.getMessage());
                    loaderHandler.postFailure(sequence, MideVexErrorCode.INTERNAL_ERROR, groups);
                }
            }
        }).start();
        return true;
    }

    /**
     * Re-derives rtbConfig by the same rule as the constructor and points the cache at the new
     * summary; pending fetches and cached prices are left as they are.
     */
    @Override
    public final void release() {
        ItemListMessage providerConfig = getProviderConfig();
        boolean isExpectedType = providerConfig.valueCase == 4;
        rtbConfig = (LabeledStrings) (isExpectedType ? ((LabeledStrings) providerConfig.value) : null);
        priceCache.sessionId = rtbConfig == null ? null : rtbConfig.summary;
    }

    /**
     * On a cache hit the callback runs on the caller's thread; otherwise it runs later on the
     * key's worker thread.
     */
    public final void fetchPrice(final String key, final String[] values, final PriceCallback callback) {
        PointMessage pointMessage = priceCache.getCachedPrice(key);
        if (pointMessage != null) {
            callback.onPriceResult(pointMessage);
            return;
        }
        // Holding the map lock makes lookup-or-create atomic, so concurrent calls for one key join
        // the same thread's queue.
        synchronized (pendingPriceRequests) {
            PriceFetchThread fetchThread = (PriceFetchThread) pendingPriceRequests.get(key);
            if (fetchThread == null) {
                fetchThread = new PriceFetchThread(("CatchAllPrice-" + key)) {
                    @Override
                    public final void onQueueDrained() {
                        synchronized (pendingPriceRequests) {
                            pendingPriceRequests.remove(key);
                        }
                    }
                };
                // The new thread blocks in take() until the task below is offered, which happens
                // after the put and inside this lock, so the removal in onQueueDrained cannot run
                // before the thread is registered.
                fetchThread.start();
                pendingPriceRequests.put(key, fetchThread);
            }
            fetchThread.taskQueue.offer(new Runnable() {
                @Override
                public final void run() {
                    // Checks the cache again because an earlier task queued for the same key may
                    // already have stored a price.
                    PointMessage pointMessage = priceCache.getCachedPrice(key);
                    if (pointMessage == null) {
                        RtbPriceCache cache = priceCache;
                        StringListMessage request = new StringListMessage();
                        request.values = values;
                        try {
                            // Sends the values to the cache's sessionId endpoint and parses the
                            // reply as a PointMessage.
                            HttpClient.CallResult response = HttpClient.request(cache.application, cache.sessionId, request, PointMessage.class);
                            if (response.isSuccess()) {
                                // Only successful responses are cached; the fallback range below
                                // is never stored, so a later call retries the network.
                                cache.cachePrice(key, (PointMessage) response.body);
                                pointMessage = (PointMessage) response.body;
                            } else {
                                // fall back to an unbounded price range
                                pointMessage = new PointMessage();
                                pointMessage.second = 0.0F;
                                pointMessage.first = Float.MAX_VALUE;
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                            // Exceptions yield the same fallback: low 0, high Float.MAX_VALUE.
                            pointMessage = new PointMessage();
                            pointMessage.second = 0.0F;
                            pointMessage.first = Float.MAX_VALUE;
                        }
                    }
                    // Runs once per queued task, with a range that is cached, freshly fetched or
                    // the fallback.
                    callback.onPriceResult(pointMessage);
                }
            });

        }
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.RTB;
    }

    /**
     * This strategy shows no ad of its own and handles no intents, so both methods report false.
     */
    @Override
    public final boolean showOn(Activity activity) {
        return false;
    }

    @Override
    public final boolean handleIntent(Intent intent) {
        return false;
    }

    /**
     * Receives a range whose second field is the low bound and whose first field is the high
     * bound.
     */
    public interface PriceCallback {
        void onPriceResult(PointMessage priceResult);
    }

}
