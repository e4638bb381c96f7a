package com.zenralix.tracker;

import android.content.Context;
import android.provider.Settings;

/** What a tracker stamps on its events: the user's distinct id, build type, channel, active interval. */
public final class TrackerConfiguration {
    public enum DistinctIdType { ANDROID_ID }

    public final Context context;
    public final DistinctIdType distinctIdType;
    public String buildType;
    public String channel;
    /** How often the "event_active" event goes out, in ms. */
    public long activeAlarmIntervalMs;

    public TrackerConfiguration(Context context, DistinctIdType distinctIdType) {
        this.context = context;
        this.distinctIdType = distinctIdType;
    }

    public String getDistinctId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
