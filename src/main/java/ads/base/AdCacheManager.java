/*
 * Caches loaded ads and releases them on the main thread. Every ad is indexed in providerMap by
 * provider, ad unit id and context, and is tracked in activityMap when its context is an Activity,
 * or in adSet otherwise. addAd writes only to providerMap, so the other two collections have to be
 * filled separately. Handler message 1 purges a whole provider, message 2 purges one provider and
 * placement pair, and message 3 sweeps out expired ads, repeating every minute while any ad
 * remains. The registered lifecycle callbacks recycle and unindex the ads of each destroyed
 * activity, except PlaceholderActivity.
 */
package ads.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.PlaceholderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdCacheManager {
    /**
     * Payload for message 2: the provider plus the placement, which is used as the ad unit id key
     * in providerMap.
     */
    public static final class CacheKey {
        public MideVex.AdsProvider provider;
        public String placement;

        public CacheKey(MideVex.AdsProvider provider, String placement) {
            this.provider = provider;
            this.placement = placement;
        }
    }

    // provider -> { ad unit id -> { context -> list } }
    public HashMap<MideVex.AdsProvider, Map<String, Map<Object, List<MideVex>>>> providerMap;
    /**
     * Maps each Activity to the ads whose context is that activity; a key is removed as soon as
     * its set becomes empty.
     */
    public final HashMap<Object, Set<MideVex>> activityMap;
    /**
     * Holds the ads whose context is not an Activity; only message 1, message 2 and the expiry
     * sweep remove entries from it.
     */
    public final HashSet<MideVex> adSet;
    /**
     * Every message is handled on the main looper, so the three collections are changed from one
     * thread only.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1: {
                    final MideVex.AdsProvider provider = (MideVex.AdsProvider) msg.obj;
                    // Case 1 detaches the provider's whole subtree first, then removes each ad
                    // from activityMap or adSet and recycles it.
                    final Map<String, Map<Object, List<MideVex>>> adsMap = providerMap.remove(provider);
                    if (adsMap != null) {
                        for (Map<Object, List<MideVex>> sourceMap : adsMap.values()) {
                            for (List<MideVex> sources : sourceMap.values()) {
                                for (MideVex ads : sources) {
                                    final Object context = ads.getContext();
                                    if (context instanceof Activity) {
                                        final Set<MideVex> activitySet = activityMap.get(context);
                                        if (activitySet != null) {
                                            activitySet.remove(ads);
                                            // Empty sets are dropped so that activityMap does not
                                            // keep destroyed activities reachable as keys.
                                            if (activitySet.isEmpty())
                                                activityMap.remove(context);
                                        }
                                    } else {
                                        adSet.remove(ads);
                                    }
                                    ads.recycle();
                                }
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    final CacheKey cacheKey = (CacheKey) msg.obj;
                    final Map<String, Map<Object, List<MideVex>>> adsMap = providerMap.get(cacheKey.provider);
                    if (adsMap != null) {
                        // Case 2 removes only one ad unit subtree and drops the provider entry if
                        // that subtree was its last.
                        final Map<Object, List<MideVex>> sourceMap = adsMap.remove(cacheKey.placement);
                        if (sourceMap != null) {
                            for (List<MideVex> sources : sourceMap.values()) {
                                for (MideVex ads : sources) {
                                    final Object context = ads.getContext();
                                    if (context instanceof Activity) {
                                        final Set<MideVex> activitySet = activityMap.get(context);
                                        if (activitySet != null) {
                                            activitySet.remove(ads);
                                            if (activitySet.isEmpty())
                                                activityMap.remove(context);
                                        }
                                    } else {
                                        adSet.remove(ads);
                                    }
                                    ads.recycle();
                                }
                            }
                        }
                        if (adsMap.isEmpty())
                            providerMap.remove(cacheKey.provider);
                    }
                    break;
                }
                case 3: {
                    // Case 3 counts survivors and released ads in both collections, then uses the
                    // counts to decide whether to rebuild the index and whether to reschedule.
                    int adRemain = 0;
                    final long now = SystemClock.elapsedRealtime();
                    int adReleased = 0;
                    // Entries are deleted through iterator.remove, which avoids a
                    // ConcurrentModificationException while walking the set.
                    final Iterator<MideVex> adSetIterator = adSet.iterator();
                    while (adSetIterator.hasNext()) {
                        final MideVex ads = adSetIterator.next();
                        if (ads.isExpired()) {
                            ads.recycle();
                            adSetIterator.remove();
                            ++adReleased;
                        } else
                            ++adRemain;
                    }
                    final Iterator<Set<MideVex>> activitySetIterator = activityMap.values().iterator();
                    while (activitySetIterator.hasNext()) {
                        final Set<MideVex> activitySet = activitySetIterator.next();
                        final Iterator<MideVex> adsIterator = activitySet.iterator();
                        while (adsIterator.hasNext()) {
                            final MideVex ads = adsIterator.next();
                            if (ads.isExpired()) {
                                ads.recycle();
                                adsIterator.remove();
                                ++adReleased;
                            } else
                                ++adRemain;
                        }
                        // An activity whose ads have all expired loses its entry entirely.
                        if (activitySet.isEmpty())
                            activitySetIterator.remove();
                    }
                    // rebuild the index from the ads that are still alive
                    if (adReleased > 0) {
                        // The nested index is rebuilt from the survivors instead of unlinking each
                        // expired ad; an ad found in providerMap but in neither collection
                        // disappears from the index at this point.
                        providerMap = new HashMap<>();
                        for (MideVex ads : adSet)
                            addAd(ads);
                        for (Set<MideVex> activitySet : activityMap.values()) {
                            for (MideVex ads : activitySet)
                                addAd(ads);
                        }
                    }
                    // The sweep reschedules only while ads remain: with 3 ads and 2 expired, 1
                    // remains and the next sweep runs 60000 ms later; with 0 remaining, no sweep
                    // runs until message 3 is sent again.
                    if (adRemain > 0)
                        handler.sendEmptyMessageDelayed(3, 60 * 1000L);
                    break;
                }
            }
        }
    };
    public final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        }

        @Override
        public final void onActivityDestroyed(@NonNull Activity activity) {
            // A PlaceholderActivity being destroyed leaves its ads cached and untouched.
            if (!(activity instanceof PlaceholderActivity)) {
                final Set<MideVex> activitySet = activityMap.remove(activity);
                if (null != activitySet) {
                    for (MideVex ads : activitySet) {
                        // The walk goes down the index to the ad's own list, then prunes each
                        // level that becomes empty from the bottom up, so no empty maps are left
                        // behind.
                        final Map<String, Map<Object, List<MideVex>>> adsMap = providerMap.get(ads.getSourceProvider());
                        if (null != adsMap) {
                            final Map<Object, List<MideVex>> sourceMap = adsMap.get(ads.getAdUnitId());
                            if (null != sourceMap) {
                                final List<MideVex> sources = sourceMap.get(ads.getContext());
                                if (null != sources) {
                                    sources.remove(ads);
                                    if (sources.isEmpty()) {
                                        sourceMap.remove(ads.getContext());
                                        if (sourceMap.isEmpty()) {
                                            adsMap.remove(ads.getAdUnitId());
                                            if (adsMap.isEmpty())
                                                providerMap.remove(ads.getSourceProvider());
                                        }
                                    }
                                }
                            }
                        }
                        // The ad is recycled even when it was not found in the index.
                        ads.recycle();
                    }
                }
            }
        }

        @Override
        public final void onActivityPaused(@NonNull Activity activity) {

        }

        @Override
        public final void onActivityResumed(@NonNull Activity activity) {

        }

        @Override
        public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

        }

        @Override
        public final void onActivityStarted(@NonNull Activity activity) {

        }

        @Override
        public final void onActivityStopped(@NonNull Activity activity) {

        }
    };

    public AdCacheManager(Application application) {
        activityMap = new HashMap<>();
        adSet = new HashSet<>();
        providerMap = new HashMap<>();
        // Activity tracking starts at construction, so activities destroyed before this runs are
        // never seen.
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public final boolean addAd(MideVex ad) {
        // Any missing level of the index is created on demand with the same keys that the purge
        // handlers look up.
        Map<String, Map<Object, List<MideVex>>> adsMap = providerMap.get(ad.getSourceProvider());
        if (null == adsMap) {
            adsMap = new HashMap<>();
            providerMap.put(ad.getSourceProvider(), adsMap);
        }
        Map<Object, List<MideVex>> sourceMap = adsMap.get(ad.getAdUnitId());
        if (null == sourceMap) {
            sourceMap = new HashMap<>();
            adsMap.put(ad.getAdUnitId(), sourceMap);
        }
        List<MideVex> ads = sourceMap.get(ad.getContext());
        if (null == ads) {
            ads = new ArrayList<>();
            sourceMap.put(ad.getContext(), ads);
        }
        // contains uses equals, so an ad that is already listed returns false; otherwise
        // ArrayList.add returns true.
        if (ads.contains(ad))
            return false;
        return ads.add(ad);
    }
}
