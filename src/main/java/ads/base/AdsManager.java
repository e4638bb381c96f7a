/*
 * Manages ad mediation for the current process: it loads a protobuf policy bundle, builds one
 * AdsStrategy per ad network the policy names, and hands out page loaders built from the policy's
 * page entries. The constructor reads the stored policy, or the "midevex.bin" file when no policy
 * is stored, and passes it to applyConfig. Later policies arrive as bytes through onConfigReceived
 * (handler message 1) or as changes to the "config" key made by other processes, and each is
 * applied only when its timestamp differs from policyVersion. Shown ads are tracked in activeAds
 * and activityAds, which the lifecycle callbacks, the activity-start monitor and handler message 3
 * share.
 */
package ads.base;

import Reflection.android.app.ActivityThread;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.proto.messages.EnumPair;
import app.proto.messages.Envelope;
import app.proto.messages.ConfigMessage;
import app.proto.messages.ItemEntry;
import app.proto.messages.ItemListMessage;
import app.proto.messages.RecordBundle;
import app.rtb.CatchAllPriceLoader;
import app.ads.admob.AdmobProvider;
import ads.applovin.AppLovinAdsProvider;
import midevex.tradplus.TradPlusProvider;
import app.ads.topon.TopOnProvider;
import ads.AdItem;
import ads.AdLoaderListener;
import ads.AdsLoader;
import api.AdsRequest;
import com.google.protobuf.nano.MessageNano;
import prefs.multiprocess.MultiProcessPreferences;
import config.ConfigStore;
import prefs.PrefsManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.zenralix.midevex.AdsListener;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.PlaceholderActivity;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AdsManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** The process's manager, set once at start. */
    public static AdsManager manager;

    /** The ads config App sets with the manager (coil.request.ProtoRequestConverter). */
    public static coil.request.ProtoRequestConverter<?> config;

    /** The page's loader, or null when there is no manager or the page can't load. */
    public static <T extends MideVex> AdsLoader<T> getLoader(String pageName) {
        // A null api style skips the style check in createPage, so any page whose ad type has a
        // supported style yields a loader.
        AdsManager m = manager;
        return m == null ? null : (AdsLoader<T>) m.createPage(pageName, null);
    }

    public final Application application;
    public final ConfigStore pageStore;
    public final ConfigStore userInfoStore;
    public final AdCacheManager dispatcher;
    /**
     * Strategies taken out of use by a policy update are kept here, so a later policy that names
     * the provider again can reuse them instead of building new ones.
     */
    public final HashMap<MideVex.AdsProvider, AdsStrategy> pendingProviders;
    /**
     * Holds one strategy per provider that is named by the policies matching this process and
     * whose SDK class is present.
     */
    public final HashMap<MideVex.AdsProvider, AdsStrategy> providers;
    /**
     * Keyed by provider value, then by ad-type value; each value is a cache lifetime in seconds,
     * and getCacheTimeout turns it into milliseconds.
     */
    public final SparseArray<SparseIntArray> timeouts;
    /**
     * The process name with the package-name length cut off the front, such as ":remote"; it is
     * empty in the main process.
     */
    public final String processSuffix;
    /**
     * Maps each AdsRequest to the MideVex ad it is showing; when this map becomes empty, the
     * lifecycle callbacks and the start monitor are removed.
     */
    public final HashMap activeAds;
    /**
     * Maps an Activity to the AdsRequest whose strategy claimed it in onActivityPreCreated.
     */
    public final HashMap activityAds;
    public final Handler adsMessageHandler;
    public final Instrumentation instrumentation;
    public final Instrumentation.ActivityMonitor startActivityMonitor;
    public final Application.ActivityLifecycleCallbacks activityCallbacks;
    public final HashSet<AdsListener> listeners;
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsChangeListener;
    public Activity placeholderActivity;
    public SparseArray<ItemListMessage> adPolicies;
    public HashMap<String, ItemEntry> pages;
    public boolean configFlag;
    /**
     * The upper 32 bits are the policy group and the lower 32 bits are the version; 0 means no
     * policy has been applied.
     */
    public long policyVersion;
    public boolean personalAdsDisabled;

    public AdsManager(Application application) {
        this.activityCallbacks = new Application.ActivityLifecycleCallbacks() {

            @Override
            public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // The system calls onActivityPreCreated only from API 29 on, so on older releases
                // it is called here, before the request lookup that depends on it.
                if (Build.VERSION.SDK_INT < 29) {
                    try {
                        this.onActivityPreCreated(activity, bundle);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                // The lookup finds a request only if onActivityPreCreated bound this activity to
                // it first.
                AdsRequest request = (AdsRequest) AdsManager.this.activityAds.get(activity);
                if (request != null) {
                    MideVex ads = (MideVex) AdsManager.this.activeAds.get(request);

                    try {
                        request.onActivityCreated();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }

            public final void onActivityStarted(@NonNull Activity activity) {

            }

            public final void onActivityResumed(@NonNull Activity activity) {

            }

            public final void onActivityPaused(@NonNull Activity activity) {

            }

            public final void onActivityStopped(@NonNull Activity activity) {

            }

            public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            public final void onActivityDestroyed(@NonNull Activity activity) {
                // Removing the binding first means a second destroy callback for the same activity
                // finds nothing and does nothing.
                AdsRequest request = (AdsRequest) AdsManager.this.activityAds.remove(activity);
                if (request != null) {
                    MideVex ads = (MideVex) AdsManager.this.activeAds.remove(request);
                    if (AdsManager.this.activeAds.isEmpty() && ads != null) {
                        AdsManager.this.application.unregisterActivityLifecycleCallbacks(AdsManager.this.activityCallbacks);
                        Instrumentation instrumentation = AdsManager.this.instrumentation;
                        if (instrumentation != null) {
                            instrumentation.removeMonitor(AdsManager.this.startActivityMonitor);
                        }
                    }
                    try {
                        request.onActivityDestroyed();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }

            @Override
            public final void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // The first active ad whose provider strategy accepts the activity takes it; the
                // loop stops there, so an activity is bound to at most one request.
                for (Map.Entry entry : (Set<Map.Entry>) AdsManager.this.activeAds.entrySet()) {
                    AdsStrategy strategy = AdsManager.this.providers.get(((MideVex) entry.getValue()).getSourceProvider());
                    if (strategy == null) {
                        continue;
                    }
                    if (!strategy.showOn(activity)) {
                        continue;
                    }
                    AdsManager.this.activityAds.put(activity, (AdsRequest) entry.getKey());
                    try {
                        AdsRequest key = (AdsRequest) entry.getKey();
                        MideVex ads = (MideVex) entry.getValue();
                        key.onActivityPreCreated();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    // Removes any pending what=3 message for this request, which would otherwise
                    // take the ad out of activeAds now that an activity is showing it.
                    AdsManager.this.adsMessageHandler.removeMessages(3, entry.getKey());
                    break;
                }
            }
        };
        this.startActivityMonitor = new Instrumentation.ActivityMonitor() {
            @Override
            public final Instrumentation.ActivityResult onStartActivity(Intent intent) {
                // Only the first matching strategy is told that its activity is starting, as in
                // onActivityPreCreated.
                for (Map.Entry entry : (Set<Map.Entry>) AdsManager.this.activeAds.entrySet()) {
                    AdsStrategy strategy = AdsManager.this.providers.get(((MideVex) entry.getValue()).getSourceProvider());
                    if (strategy == null) {
                        continue;
                    }
                    if (!strategy.handleIntent(intent)) {
                        continue;
                    }
                    try {
                        AdsRequest key = (AdsRequest) entry.getKey();
                        key.onActivityStarting();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    break;
                }
                // Returning null lets the start go ahead normally instead of being intercepted.
                return null;
            }
        };
        this.adsMessageHandler = new Handler(Looper.getMainLooper()) {
            public final void handleMessage(Message msg) {
                // Runs on the main looper, so policy updates and activeAds changes posted here are
                // handled one at a time on the main thread.
                switch (msg.what) {
                    case 1:
                        AdsManager.this.onConfigReceived((byte[]) msg.obj);
                        return;
                    case 2:
                        // A nonzero arg1 means personal ads are disabled. Only a real change is
                        // persisted and makes every strategy release, so repeating the same value
                        // costs nothing.
                        boolean disabled = msg.arg1 != 0;
                        if (AdsManager.this.personalAdsDisabled != disabled) {
                            AdsManager.this.personalAdsDisabled = disabled;
                            MultiProcessPreferences preferences = (MultiProcessPreferences) AdsManager.this.pageStore;
                            MultiProcessPreferences.Editor editor = preferences.new Editor();
                            editor.putBoolean("disable_personal_ad", AdsManager.this.personalAdsDisabled);
                            editor.persist();
                            for (AdsStrategy strategy : AdsManager.this.providers.values()) {
                                strategy.release();
                            }
                        }
                        return;
                    case 3:
                        // Drops the request from activeAds. The listeners are removed only when
                        // this call actually removed the last entry, because ads is null when the
                        // request was already gone.
                        MideVex ads = (MideVex) AdsManager.this.activeAds.remove((AdsRequest) msg.obj);
                        if (AdsManager.this.activeAds.isEmpty() && ads != null) {
                            AdsManager.this.application.unregisterActivityLifecycleCallbacks(AdsManager.this.activityCallbacks);
                            Instrumentation instrumentation = AdsManager.this.instrumentation;
                            if (instrumentation != null) {
                                instrumentation.removeMonitor(AdsManager.this.startActivityMonitor);
                            }
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        this.prefsChangeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

            public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                // Fires on every page-store change; it reloads user info and does not look at the
                // changed key.
                AdsManager.this.loadUserInfo();
                for (AdsStrategy strategy : AdsManager.this.providers.values()) {
                    Objects.requireNonNull(strategy);
                }
            }
        };
        this.application = application;
        this.dispatcher = new AdCacheManager(application);
        ComponentName componentName = new ComponentName(application, PlaceholderActivity.class);
        ActivityInfo activityInfo = null;
        try {
            // The lookup throws when PlaceholderActivity is not declared in the manifest;
            // activityInfo then stays null and no placeholder is made.
            activityInfo = application.getPackageManager().getActivityInfo(componentName, 0);
        } catch (Throwable e) {

        }
        if (activityInfo != null) {
            Intent intent = new Intent();
            intent.setComponent(componentName);
            String activityName = activityInfo.name;
            try {
                // Builds an Activity object outside the system's launch path, attached to the
                // application, so ads that need an Activity context can use it; on failure the
                // field stays null.
                this.placeholderActivity = new Instrumentation().newActivity(
                        PlaceholderActivity.class,
                        application.getApplicationContext(),
                        null,
                        application,
                        intent,
                        activityInfo,
                        activityInfo.loadLabel(application.getPackageManager()),
                        null, null, null);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        this.pageStore = PrefsManager.getInstance(application).getStore("page_midevex");
        this.userInfoStore = PrefsManager.getInstance(application).getStore("midevex_userinfo");
        this.adPolicies = new SparseArray<>();
        this.pages = new HashMap<>();
        this.timeouts = new SparseArray<>();
        this.providers = new HashMap<>();
        this.pendingProviders = new HashMap<>();
        String processName = null;
        // From API 28 the process name comes straight from Application. Earlier releases search
        // the running processes for this pid and fall back to the package name when the pid is not
        // found or the lookup throws.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            boolean found = false;
            try {
                ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
                int pid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        found = true;
                        break;
                    }
                }
            } catch (Throwable t) {
            }
            if (!found) {
                processName = application.getPackageName();
            }
        }

        // For package "com.example.app" and process "com.example.app:remote", the suffix is
        // ":remote"; a name no longer than the package name gives "".
        this.processSuffix = processName.length() > application.getPackageName().length() ? processName.substring(application.getPackageName().length()) : "";
        this.activeAds = new HashMap();
        this.activityAds = new HashMap();
        this.loadUserInfo();
        this.listeners = new HashSet<>();
        // Reads the process's Instrumentation from the current ActivityThread by reflection; it
        // stays null when there is no thread, and the teardown code checks for that.
        Object activityThread = ActivityThread.currentActivityThread.invoke();
        if (activityThread != null) {
            this.instrumentation = (Instrumentation) ActivityThread.mInstrumentation.get(activityThread);
        } else {
            this.instrumentation = null;
        }
        // Without a stored flag, the value from the "MideVex" shared preferences (default false) is
        // written into the page store. Later starts then read only the page store.
        if (((MultiProcessPreferences) this.pageStore).contains("disable_personal_ad")) {
            this.personalAdsDisabled = ((MultiProcessPreferences) this.pageStore).getBoolean("disable_personal_ad", false);
        } else {
            this.personalAdsDisabled = application.getSharedPreferences("MideVex", android.content.Context.MODE_PRIVATE | android.content.Context.MODE_MULTI_PROCESS).getBoolean("disable_personal_ad", false);
            MultiProcessPreferences preferences = (MultiProcessPreferences) this.pageStore;
            MultiProcessPreferences.Editor editor = preferences.new Editor();
            editor.putBoolean("disable_personal_ad", this.personalAdsDisabled);
            editor.persist();
        }
        // Audience Network is set up only when its SDK is on the classpath and has not been set up
        // yet, so a build without it does not fail here.
        if (isClassAvailable("com.facebook.ads.AudienceNetworkAds") && !AudienceNetworkAds.isInitialized(application)) {
            AudienceNetworkAds.buildInitSettings(application).withInitListener(new FacebookInitListener()).initialize();
        }

        // Stored bytes under "config" take precedence. Only when that key is absent is
        // "midevex.bin" read, under an exclusive file lock. Unparseable stored bytes leave config
        // null.
        RecordBundle config = null;
        if (((MultiProcessPreferences) this.pageStore).contains("config")) {
            try {
                config = RecordBundle.parseFrom(((MultiProcessPreferences) this.pageStore).getBytes("config", null));
            } catch (Throwable t) {
            }
        } else {
            File configFile = application.getFileStreamPath("midevex.bin");
            // Mode "rw" creates the file when it is missing; an empty file gives zero bytes, which
            // parse to a default RecordBundle. Closing through try-with-resources also releases
            // the lock if reading or parsing throws.
            try (RandomAccessFile raf = new RandomAccessFile(configFile, "rw")) {
                FileChannel fileChannel = raf.getChannel();
                FileLock fileLock = fileChannel.lock();
                byte[] bytes = new byte[(int) raf.length()];
                raf.seek(0);
                raf.read(bytes);
                config = RecordBundle.parseFrom(bytes);
                fileLock.close();
                fileChannel.close();
                raf.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any read or parse failure leaves an empty bundle, whose zero timestamp is handled
            // below.
            if (config == null) {
                config = new RecordBundle();
            }
        }
        // A zero timestamp means there is no usable policy, so no strategies are built and every
        // page lookup fails until a policy arrives.
        if (config == null || config.timestamp == 0L) {
            this.policyVersion = 0L;
        } else {
            this.applyConfig(config);
        }
        ((MultiProcessPreferences) this.pageStore).addKeyListener("config", this);
        ((MultiProcessPreferences) this.pageStore).registerOnSharedPreferenceChangeListener(this.prefsChangeListener);
    }

    /**
     * Replaces the current policy with message. It filters policies by process, rebuilds the
     * timeout table and the page map, tells the dispatcher about dropped providers and page
     * titles, creates or reuses strategies, and releases the reused ones. Callers other than the
     * constructor hold the monitor on this.
     */
    public final void applyConfig(RecordBundle message) {
        SparseArray<Set<String>> pageTitles = new SparseArray<>();
        HashSet<AdsStrategy> pendingClear = new HashSet<>();
        this.policyVersion = message.timestamp;
        this.configFlag = message.flagged;
        SparseArray<ItemListMessage> oldPolicies = this.adPolicies;
        this.adPolicies = new SparseArray<>();
        // Timeouts are rebuilt only from the policies that match, so a provider dropped from the
        // policy loses its cache lifetimes at once.
        this.timeouts.clear();

        if (message.entries != null) {
            for (ItemListMessage policy : message.entries) {
                // a policy applies to all processes ("*") or to the listed process suffixes
                boolean matches = TextUtils.equals(policy.pattern, "*");
                if (!matches) {
                    // For pattern ",:remote" the split gives "" and ":remote", so it matches both
                    // the main process (suffix "") and ":remote"; "a,b," drops its trailing empty
                    // element and so never matches the main process.
                    String[] patterns = policy.pattern.split(",");
                    for (String pattern : patterns) {
                        if (TextUtils.equals(pattern, this.processSuffix)) {
                            matches = true;
                            break;
                        }
                    }

                    if (!matches) {
                        continue;
                    }
                }

                // A provider that is in both the old and new policies keeps its strategy, which is
                // marked for release. Removing it from oldPolicies leaves that array holding only
                // dropped providers.
                int index = oldPolicies.indexOfKey(policy.type);
                if (index >= 0) {
                    AdsStrategy strategy = this.providers.get(MideVex.AdsProvider.valueOf(policy.type));
                    if (strategy != null) {
                        pendingClear.add(strategy);
                    }

                    oldPolicies.removeAt(index);
                }

                this.adPolicies.put(policy.type, policy);
                if (policy.items != null) {
                    SparseIntArray timeouts = new SparseIntArray();
                    // A later pair with the same kind overwrites an earlier one.
                    for (EnumPair pair : policy.items) {
                        timeouts.put(pair.kind, pair.state);
                    }
                    this.timeouts.put(policy.type, timeouts);
                }
            }
        }

        // Collects every ad title that the outgoing pages use, grouped by provider; titles the new
        // pages still use are removed below, so only the abandoned ones remain.
        for (ItemEntry entry : this.pages.values()) {
            if (entry.children != null) {
                for (Envelope item2 : entry.children) {
                    Set<String> list = pageTitles.get(item2.header.kind);
                    if (list == null) {
                        list = new HashSet<>();
                        pageTitles.put(item2.header.kind, list);
                    }
                    list.add(item2.header.label);
                }
            }
        }

        this.pages = new HashMap<>();
        if (message.items != null) {
            ItemEntry[] items = message.items;

            for (ItemEntry item : items) {
                // A non-negative depth overrides the page's ad type, and ordering does the same
                // for each child's provider kind further down; a negative value keeps the existing
                // kind.
                if (item.depth >= 0) {
                    item.kind = item.depth;
                }

                this.pages.put(item.title, item);
                if (item.children != null) {
                    for (Envelope item2 : item.children) {
                        ConfigMessage header = item2.header;
                        if (header.ordering >= 0) {
                            header.kind = header.ordering;
                        }

                        // Uses the kind after the ordering override, matching how the earlier pass
                        // grouped titles from pages that were already applied.
                        Set<String> list2 = pageTitles.get(header.kind);
                        if (list2 != null) {
                            list2.remove(item2.header.label);
                            if (list2.isEmpty()) {
                                pageTitles.remove(item2.header.kind);
                            }
                        }
                    }

                    // Aliases are made only for pages that have children. Each tag gets a deep
                    // copy, made by serialising and merging, with the tag as its title, so
                    // changing that title leaves the original entry as it was.
                    if (item.tags != null && item.tags.length > 0) {
                        for (String tag : item.tags) {
                            try {
                                byte[] bytes = MessageNano.toByteArray(item);
                                ItemEntry helper = new ItemEntry();
                                MessageNano.mergeFrom(helper, bytes);
                                helper.title = tag;
                                this.pages.put(tag, helper);
                            } catch (InvalidProtocolBufferNanoException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Each provider still left in oldPolicies was dropped from the policy: the dispatcher gets
        // message 1 for it, and its strategy moves to pendingProviders for later reuse.
        for (int policyIndex = 0; policyIndex < oldPolicies.size(); policyIndex++) {
            MideVex.AdsProvider provider = MideVex.AdsProvider.valueOf(oldPolicies.keyAt(policyIndex));
            if (provider == null) continue;
            dispatcher.handler.obtainMessage(1, provider).sendToTarget();
            AdsStrategy strategy = providers.remove(provider);
            if (strategy != null) {
                pendingProviders.put(provider, strategy);
            }
        }

        // Each title left here is no longer used by any page, so the dispatcher gets message 2
        // with its provider and title.
        for (int pageIndex = 0; pageIndex < pageTitles.size(); pageIndex++) {
            MideVex.AdsProvider provider = MideVex.AdsProvider.valueOf(pageTitles.keyAt(pageIndex));
            if (provider == null) continue;
            for (String title : pageTitles.valueAt(pageIndex)) {
                dispatcher.handler.obtainMessage(2, new AdCacheManager.CacheKey(provider, title)).sendToTarget();
            }
        }


        boolean notCompleted;
        // Repeats until a pass adds no strategy. A provider whose SDK class is missing adds
        // nothing, and nothing is retried for it, so the loop ends.
        do {
            notCompleted = false;

            for (int i = 0; i < this.adPolicies.size(); ++i) {
                MideVex.AdsProvider provider = MideVex.AdsProvider.valueOf(this.adPolicies.keyAt(i));
                if (provider != null && !this.providers.containsKey(provider)) {
                    AdsStrategy v = this.pendingProviders.remove(provider);
                    if (v == null) {
                        switch (provider) {
                            case APPLOVIN:
                                if (isClassAvailable("com.applovin.sdk.AppLovinSdk")) {
                                    v = new AppLovinAdsProvider(this);
                                }
                                break;
                            case ADMOB:
                                if (isClassAvailable("com.google.android.gms.ads.MobileAds")) {
                                    v = new AdmobProvider(this);
                                }
                                break;
                            case TRADPLUS:
                                if (isClassAvailable("com.tradplus.ads.open.TradPlusSdk")) {
                                    v = new TradPlusProvider(this);
                                }
                                break;
                            case TOPON:
                                if (isClassAvailable("com.anythink.core.api.ATSDK")) {
                                    v = new TopOnProvider(this);
                                }
                                break;
                            case RTB:
                                // The RTB loader does not depend on an external SDK class, so it
                                // is always created when its policy is present.
                                v = new CatchAllPriceLoader(this);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A reused strategy is released at the end, like the strategies that were
                        // kept, once the new policies and timeouts are in place.
                        pendingClear.add(v);
                    }

                    if (v != null) {
                        providers.put(provider, v);
                        notCompleted = true;
                    }
                }
            }
        } while (notCompleted);

        for (AdsStrategy strategy : pendingClear) {
            strategy.release();
        }

        if (!providers.isEmpty()) {
            Arrays.toString(this.providers.keySet().toArray());
        }
    }


    /**
     * Tells every registered listener that an ad load has started.
     */
    public final void notifyListeners(MideVex.AdsType adsType, ItemEntry itemTitle, MideVex ads) {
        ArrayList<AdsListener> listeners;
        synchronized (this.listeners) {
            // Copying under the lock lets listeners be added or removed while the callbacks run,
            // and an exception from one listener does not stop the rest.
            listeners = new ArrayList<>(this.listeners);
        }

        for (AdsListener listener : listeners) {
            try {
                listener.onAdLoadStart();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Adds a loaded ad to the dispatcher's cache. Expired ads and ads whose Activity is finishing
     * are skipped, but an ad on the placeholder activity is kept even if it is finishing.
     */
    public final void scheduleAd(MideVex ads) {
        AdCacheManager cacheManager = this.dispatcher;
        ads.getSourceProvider();
        ads.getAdsType();
        Context context = ads.getContext();
        if (!ads.isExpired()) {
            boolean fromActivity = context instanceof Activity;
            // ads bound to a finishing activity are not kept
            if ((!fromActivity || context instanceof PlaceholderActivity || !((Activity) context).isFinishing()) && cacheManager.addAd(ads)) {
                // The ad is grouped under its Activity when its context is one, and goes into the
                // shared adSet otherwise.
                if (fromActivity) {
                    Activity activity = (Activity) context;
                    Set set = (Set) cacheManager.activityMap.get(activity);
                    if (set == null) {
                        set = new HashSet<>();
                        cacheManager.activityMap.put(activity, set);
                    }
                    set.add(ads);
                } else {
                    cacheManager.adSet.add(ads);
                }
                // Only one delayed what=3 message is queued at a time; a new ad does not push back
                // one that is already pending.
                if (!cacheManager.handler.hasMessages(3)) {
                    cacheManager.handler.sendEmptyMessageDelayed(3, 60000L);
                }
            }
        }
    }

    /**
     * A provider with no timeouts, or a type with no entry, gives 0 because SparseIntArray returns
     * 0 for a missing key; a stored 1800 gives 1800000 ms.
     */
    public final long getCacheTimeout(MideVex.AdsProvider provider, MideVex.AdsType adsType) {
        SparseIntArray timeoutArray = this.timeouts.get(provider.value);
        return timeoutArray == null ? 0L : (long) timeoutArray.get(adsType.value) * 1000L;
    }

    /**
     * Applies policy bytes received at runtime, and logs an upgrade event or a failure event.
     * Bytes are persisted only after a successful apply.
     */
    public final void onConfigReceived(byte[] bytes) {
        RecordBundle config = null;
        try {
            config = RecordBundle.parseFrom(bytes);
        } catch (Throwable t) {
        }
        if (config == null) {
            EventLogger.EventBuilder builder = EventLogger.newEvent("event_ad_policy_upgrade_failed");
            try {
                // Flag 0 is Base64.DEFAULT, so the failing bytes are logged as standard Base64
                // with line breaks.
                String text = Base64.encodeToString(bytes, 0);
                builder.put("policy", text);
            } catch (Throwable t) {
            }
            builder.send();
        } else {
            synchronized (this) {
                // Any different timestamp is applied, older ones included; only an equal timestamp
                // is skipped.
                if (config.timestamp != this.policyVersion) {
                    long oldVersion = this.policyVersion;
                    this.applyConfig(config);
                    EventLogger.EventBuilder builder = EventLogger.newEvent("event_ad_policy_upgrade");
                    // For timestamp 0x0000000500000003, new_version is 3 and new_group is 5.
                    builder.put("old_version", (int) oldVersion);
                    builder.put("old_group", (int) (oldVersion >> 32));
                    builder.put("new_version", (int) config.timestamp);
                    builder.put("new_group", (int) (config.timestamp >> 32));
                    builder.send();
                    MultiProcessPreferences preferences = (MultiProcessPreferences) this.pageStore;
                    MultiProcessPreferences.Editor editor = preferences.new Editor();
                    // Writing after applyConfig means that, if the key listener fires in this
                    // process, it sees an equal timestamp and skips. Other processes get the new
                    // bytes through their own listener.
                    editor.addBytes("config", bytes);
                    editor.persist();
                }
            }
        }
    }

    /**
     * Builds a loader for a page. It fails when the page is unknown, when its ad type is not
     * recognised, when the type's api style differs from apiStyle, or when the style is not
     * supported; each failure logs an event with the current policy group and version and returns
     * null.
     */
    public final AdsLoader<? extends MideVex> createPage(String privateToken, MideVex.AdsApiStyle apiStyle) {
        ItemEntry v = null;
        synchronized (this) {
            v = this.pages.get(privateToken);
        }

        if (v == null) {
            EventLogger.EventBuilder builder_ = EventLogger.newEvent("event_ad_page_start_failed");
            builder_.put("page_name", privateToken);
            builder_.put("extra_info", "page not found");
            builder_.put("policy_group", this.getPolicyGroup());
            builder_.put("policy_ver", (int) this.policyVersion);
            builder_.send();
            return null;
        }
        MideVex.AdsType adsType = MideVex.AdsType.valueOf(v.kind);
        if (adsType == null) {
            EventLogger.EventBuilder builder_ = EventLogger.newEvent("event_ad_page_start_failed");
            builder_.put("page_name", privateToken);
            builder_.put("extra_info", "unsupported adsType " + v.kind);
            builder_.put("policy_group", this.getPolicyGroup());
            builder_.put("policy_ver", (int) this.policyVersion);
            builder_.send();
            return null;
        }
        // The check runs only when a style is required, which happens through createExpressPage
        // and createStandalonePage.
        if (apiStyle != null && adsType.apiStyle != apiStyle) {
            apiStyle.toString();
            Objects.toString(adsType.apiStyle);
            EventLogger.EventBuilder builder = EventLogger.newEvent("event_ad_page_start_failed");
            builder.put("page_name", privateToken);
            builder.put("extra_info", "ApiStyle error: expected " + apiStyle + " actual " + adsType.apiStyle);
            builder.put("policy_group", this.getPolicyGroup());
            builder.put("policy_ver", (int) this.policyVersion);
            builder.send();
            return null;
        }
        // Each of the three supported styles uses the same waterfall loader; the ad type and page
        // entry decide how it behaves.
        switch (adsType.apiStyle) {
            case STANDALONE_ADS:
            case EXPRESS_ADS:
            case NATIVE_ADS:
                return new WaterfallAdsLoader<>(this, adsType, v);
            default: {
                Objects.toString(adsType.apiStyle);
                EventLogger.EventBuilder builder = EventLogger.newEvent("event_ad_page_start_failed");
                builder.put("page_name", privateToken);
                builder.put("extra_info", new StringBuilder("Unsupported ApiStyle ").append(adsType.apiStyle).toString());
                builder.put("policy_group", this.getPolicyGroup());
                builder.put("policy_ver", (int) this.policyVersion);
                builder.send();
                return null;
            }
        }
    }

    /**
     * Reads every entry of the user-info store and converts each non-null value to a string with
     * toString; null values are skipped.
     */
    public final void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry entry : ((MultiProcessPreferences) this.userInfoStore).getAll().entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                if (value instanceof String) {
                    map.put((String) entry.getKey(), (String) value);
                } else {
                    map.put((String) entry.getKey(), value.toString());
                }
            }
        }
    }

    /**
     * Called for changes to the "config" key, including those made by other processes. It parses
     * the stored bytes again and applies them only when the timestamp differs; if parsing fails,
     * the current policy stays.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        RecordBundle config = null;
        try {
            config = RecordBundle.parseFrom(((MultiProcessPreferences) this.pageStore).getBytes("config", null));
        } catch (Throwable t) {
        }

        synchronized (this) {
            if (config != null && config.timestamp != this.policyVersion) {
                this.applyConfig(config);
            }
        }
    }

    /**
     * Catches any Throwable, so linkage errors while loading the class also count as the class
     * being absent.
     */
    public static boolean isClassAvailable(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public final AdsStrategy getProvider(MideVex.AdsProvider provider) {
        return this.providers.get(provider);
    }

    /**
     * Uses the upper 32 bits of policyVersion, so it is 0 until a policy with a group is applied.
     */
    public final int getPolicyGroup() {
        return (int) (this.policyVersion >> 32);
    }

    /**
     * Gives a loader only for pages whose ad type uses the express style; any other page gives
     * null.
     */
    public final AdsLoader<AdItem> createExpressPage(String pageName) {
        return (AdsLoader<AdItem>) this.createPage(pageName, MideVex.AdsApiStyle.EXPRESS_ADS);
    }

    public final AdsLoader<AdLoaderListener> createStandalonePage(String pageName) {
        return (AdsLoader<AdLoaderListener>) this.createPage(pageName, MideVex.AdsApiStyle.STANDALONE_ADS);
    }
}
