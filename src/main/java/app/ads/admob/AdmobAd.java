/*
 * Base for the AdMob-backed ad objects. It holds per-load state and turns load results, revenue
 * and response metadata into calls on the waterfall loader and the event dispatcher. A subclass
 * starts the SDK load in its constructor. On success it calls saveResponseInfo and then
 * onLoadSuccess; on failure it calls onLoadFailed. Each of these paths reports to loaderCallback
 * and then clears it, so later SDK callbacks cannot report to the loader again. The ad source
 * fields saved from the response feed getProvider and the event parameters added in
 * addPriceParams, and the listener given to setCallback lives on the dispatcher until destroy
 * detaches it.
 */
package app.ads.admob;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import ads.AdEventListener;

import ads.base.AbstractMideVex;
import ads.base.AdEventDispatcher;
import ads.base.EventLogger;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.rtb.BiddingSupport;

import java.util.HashMap;
import java.util.UUID;


public abstract class AdmobAd extends AbstractMideVex {

    public static final int INITIAL_VALUE = 0;
    /**
     * Wall-clock time in milliseconds taken at construction; getLoadTime returns this value.
     */
    public long createTime;
    /**
     * Deadline on the elapsedRealtime clock, not the wall clock, set by onLoadSuccess; it stays 0
     * until a load succeeds.
     */
    public long expireTime;
    /**
     * Loader to notify about this request; it is non-null only until the first success or failure
     * has been reported.
     */
    public WaterfallAdsLoader.LoaderHandler loaderCallback;
    /**
     * This and the following metadata fields are filled by saveResponseInfo; each stays null when
     * the SDK gives no response or no loaded adapter info.
     */
    public String responseId;
    public long loadTime;
    public String adSourceName;
    public String adSourceId;
    public String adSourceInstanceName;
    public String adSourceInstanceId;
    public String adapterClassName;
    public String mediationAdapterClassName;
    /**
     * Revenue listener that the subclasses attach to their loaded SDK object; it updates the
     * inherited priceInfo and forwards it. When adValue is null, onPaid is still called with
     * whatever priceInfo already holds.
     */
    public final OnPaidEventListener paidEventListener = new OnPaidEventListener() {
        @Override
        public void onPaidEvent(AdValue adValue) {
            if (adValue != null) {
                // The micro amount is divided by 10 before narrowing to int, e.g. 1,500,000 micros
                // is stored as 150000.
                priceInfo.price = (int) (adValue.getValueMicros() / 10L);
                priceInfo.currency = adValue.getCurrencyCode();
                priceInfo.precisionType = adValue.getPrecisionType();
            }
            eventDispatcher.onPaid(priceInfo);
        }
    };
    /**
     * Cache lifetime added to the load moment to form expireTime; AdmobProvider passes the
     * configured cache timeout for the ad type.
     */
    public final long timeoutMillis;
    public final AdEventDispatcher eventDispatcher;
    /**
     * Identifies this load to the loader in both postLoaded and postFailure.
     */
    public int requestId;

    /**
     * Only records state and creates the dispatcher for this instance; the SDK request is started
     * by the subclass constructor after this returns.
     */
    public AdmobAd(Context context, UUID uuid, ItemEntry itemEntry, Envelope envelope, int requestId, WaterfallAdsLoader.LoaderHandler loaderCallback, long timeoutMillis) {
        super(context, uuid, itemEntry, envelope);
        this.loaderCallback = loaderCallback;
        this.timeoutMillis = timeoutMillis;
        this.requestId = requestId;
        this.createTime = System.currentTimeMillis();
        this.eventDispatcher = new AdEventDispatcher(this);
    }

    // Maps the AdMob mediation ad source id to the network that served the ad
    private MideVex.AdsProvider getAdsProvider(String str) {
        MideVex.AdsProvider adsProvider;
        // A null or empty id falls back to getSourceProvider, which reports ADMOB here.
        if (TextUtils.isEmpty(str)) {
            return getSourceProvider();
        }
        str.getClass();
        // Any id not listed below yields UNKNOWN rather than ADMOB.
        switch (str) {
            case "7295217276740746030":
            case "4692500501762622178":
                adsProvider = MideVex.AdsProvider.TAPJOY;
                break;
            case "3525379893916449117":
                adsProvider = MideVex.AdsProvider.PANGLE;
                break;
            case "5450213213286189855":
            case "7068401028668408324":
            case "6060308706800320801":
                adsProvider = MideVex.AdsProvider.ADMOB;
                break;
            case "4692500501762622185":
            case "1953547073528090325":
                adsProvider = MideVex.AdsProvider.VUNGLE;
                break;
            case "1328079684332308356":
            case "1063618907739174004":
                adsProvider = MideVex.AdsProvider.APPLOVIN;
                break;
            case "6325663098072678541":
            case "7681903010231960328":
                adsProvider = MideVex.AdsProvider.INMOBI;
                break;
            case "11198165126854996598":
            case "10568273599589928883":
                adsProvider = MideVex.AdsProvider.FACEBOOK;
                break;
            case "6895345910719072481":
            case "15586990674969969776":
            case "4600416542059544716":
                adsProvider = MideVex.AdsProvider.ADCOLONY;
                break;
            case "6925240245545091930":
                adsProvider = MideVex.AdsProvider.IRONSOURCE;
                break;
            case "4970775877303683148":
                adsProvider = MideVex.AdsProvider.UNITY;
                break;
            default:
                adsProvider = MideVex.AdsProvider.UNKNOWN;
                break;
        }
        return adsProvider;
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        // Before saveResponseInfo has run, adSourceId is null, so this reports ADMOB through the
        // empty-id fallback.
        return getAdsProvider(this.adSourceId);
    }

    @Override
    public final void setCallback(AdEventListener adEventListener) {
        // Once recycled is set, new listeners are ignored and the previous one, if any, stays on
        // the dispatcher.
        if (this.recycled) {
            return;
        }
        this.eventDispatcher.listener = adEventListener;
    }

    @Override
    public final EventLogger.EventBuilder addPriceParams(EventLogger.EventBuilder eventBuilder) {
        // Only non-empty fields are written, and adSourceName goes under two keys; the parent's
        // parameters are added after these on the same builder.
        if (!TextUtils.isEmpty(this.adSourceId)) {
            eventBuilder.put("admob_ad_source_id", this.adSourceId);
        }
        if (!TextUtils.isEmpty(this.adSourceInstanceId)) {
            eventBuilder.put("admob_ad_source_instance_id", this.adSourceInstanceId);
        }
        if (!TextUtils.isEmpty(this.adSourceInstanceName)) {
            eventBuilder.put("admob_ad_source_instance_name", this.adSourceInstanceName);
        }
        if (!TextUtils.isEmpty(this.adSourceName)) {
            eventBuilder.put("admob_ad_source_name", this.adSourceName);
            eventBuilder.put("ads_source_name", this.adSourceName);
        }
        if (!TextUtils.isEmpty(this.adapterClassName)) {
            eventBuilder.put("admob_adapter_class_name", this.adapterClassName);
        }
        if (!TextUtils.isEmpty(this.mediationAdapterClassName)) {
            eventBuilder.put("admob_mediation_adapter_class_name", this.mediationAdapterClassName);
        }
        if (!TextUtils.isEmpty(this.responseId)) {
            eventBuilder.put("admob_response_id", this.responseId);
        }
        super.addPriceParams(eventBuilder);
        return eventBuilder;
    }

    @Override
    public void destroy() {
        // Detaching the listener stops further events from reaching the caller; the subclasses
        // extend this to release their SDK objects.
        this.eventDispatcher.listener = null;
    }

    public final void saveResponseInfo(ResponseInfo responseInfo) {
        // A null response leaves every field unchanged. When the loaded adapter info is null, only
        // responseId and the mediation adapter class name are updated, and the ad source fields
        // keep their earlier values.
        if (responseInfo == null) {
            return;
        }
        this.responseId = responseInfo.getResponseId();
        this.mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo == null) {
            return;
        }
        this.adapterClassName = loadedAdapterResponseInfo.getAdapterClassName();
        this.adSourceName = loadedAdapterResponseInfo.getAdSourceName();
        this.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
        this.adSourceInstanceName = loadedAdapterResponseInfo.getAdSourceInstanceName();
        this.adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
    }

    public final void onLoadFailed(int code, String message) {
        WaterfallAdsLoader.LoaderHandler loaderHandler = this.loaderCallback;
        // Does nothing once the loader has been notified, so a failure after a success, or a
        // second failure, is dropped.
        if (loaderHandler != null) {
            // The error code sent is INTERNAL_ERROR in both branches. Without a message an empty
            // extras map is sent; otherwise the SDK code and message go into the extras.
            if (message == null) {
                loaderHandler.postFailure(this.requestId, MideVexErrorCode.INTERNAL_ERROR, new HashMap<>());
            } else {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("code", Integer.valueOf(code));
                extras.put("message", message);
                loaderHandler.postFailure(this.requestId, MideVexErrorCode.INTERNAL_ERROR, extras);
            }
            BiddingSupport biddingSupport = this.biddingSupport;
            // When a bidding helper is present, it is told that the request ended in ADS_NO_FILL.
            if (biddingSupport != null) {
                biddingSupport.dispatchBidResult(this.context, BiddingSupport.BiddingResult.ADS_NO_FILL, 0, null);
            }
            // Clearing the loader before recycle keeps any later callback from reporting to it
            // again.
            this.loaderCallback = null;
            recycle();
        }
    }

    public final void onLoadSuccess() {
        // Only the first report counts, and later calls leave loadTime and expireTime untouched.
        // Example: with timeoutMillis 3,600,000 and elapsedRealtime 10,000, expireTime becomes
        // 3,610,000.
        if (this.loaderCallback != null) {
            this.loadTime = System.currentTimeMillis();
            this.expireTime = SystemClock.elapsedRealtime() + this.timeoutMillis;
            this.loaderCallback.postLoaded(this.requestId, this);
            this.loaderCallback = null;
        }
    }

    @Override
    public final long getLoadTime() {
        return this.createTime;
    }

    @Override
    public final long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public final long getStartTime() {
        return this.loadTime;
    }

    @Override
    public final MideVex.AdsProvider getSourceProvider() {
        return MideVex.AdsProvider.ADMOB;
    }
}
