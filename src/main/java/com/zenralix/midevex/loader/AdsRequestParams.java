/*
 * Collects the settings for one ad request in a string-keyed map that callers may add to after
 * construction. The constructor seeds defaults, and the typed getters cast the stored values back,
 * so a key put with the wrong type fails only when read.
 */
package com.zenralix.midevex.loader;

import android.app.Activity;
import android.util.Size;
import android.view.ViewGroup;

import ads.base.AdsManager;

import app.proto.messages.ItemEntry;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.rtb.BiddingSupport;

import ads.AdsCallback;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public final class AdsRequestParams<T extends MideVex> {
    public final HashMap params = new HashMap();

    /**
     * Both size defaults are MATCH_PARENT (-1), and every request gets a fresh random UUID plus
     * the manager's current policy group and version.
     */
    public AdsRequestParams(AdsManager manager, boolean application) {
        params.clear();
        params.put("width", ViewGroup.LayoutParams.MATCH_PARENT);
        params.put("height", ViewGroup.LayoutParams.MATCH_PARENT);

        params.put("application", application);

        params.put("uuid", UUID.randomUUID());
        params.put("config_group", manager.getPolicyGroup());
        params.put("config_ver", (int) manager.policyVersion);

        params.put("fragment", false);
    }

    public final boolean hasParam(String param) {
        return params.containsKey(param);
    }

    public final boolean isApplication() {
        // The hasParam check guards the unboxing, so a missing key reads as false instead of
        // throwing.
        return hasParam("application") && true == (boolean) params.get("application");
    }

    public final Size getSize() {
        // Unboxes both dimensions; with the defaults this yields a size of -1 by -1, the
        // MATCH_PARENT marker, not real pixels.
        return new Size((int)params.get("width"), (int)params.get("height"));

    }

    public final Activity getActivity() {
        // Returns null when no activity was supplied, which is the case for application-scoped
        // requests.
        return hasParam("activity") ? (Activity) params.get("activity") : null;
    }

    public final ItemEntry getPage() {
        return (ItemEntry) params.get("page");
    }

    public final AdsCallback<T> getCallback() {
        return (AdsCallback<T>) params.get("callback");
    }

    public final int getConfigGroup() {
        return (int) params.get("config_group");
    }

    public final int getConfigVersion() {
        return (int) params.get("config_ver");
    }

    public final UUID getUuid() {
        return (UUID) params.get("uuid");
    }

    public final boolean isFragment() {
        // Identity comparison works here because an autoboxed true is always the cached
        // Boolean.TRUE; a missing key gives false.
        return Boolean.TRUE == params.get("fragment");
    }

    public final BiddingSupport removeBiddingSupport(int configId) {
        // Locale.ROOT keeps the digits ASCII, so configId 7 always maps to key bidding_support_7;
        // removing it means each bidding helper can be taken only once.
        return (BiddingSupport) params.remove(String.format(Locale.ROOT, "bidding_support_%d", configId));
    }

    public final Object getRewardVerify() {
        return params.get("reward_verify");
    }
}
