/*
 * Listens for the event_active broadcast and reports an active event to the app's tracker; other
 * actions are ignored.
 */
package com.zenralix.tracker.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import analytics.TrackerFactory;

public class AlarmActiveEventReceiver extends BroadcastReceiver {
    public static final int DEFAULT_FLAGS = 0;
    public static long lastActiveTime = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // TextUtils.equals tolerates a null action, so an intent without one is simply skipped.
        if (TextUtils.equals("event_active", intent.getAction())) {
            TrackerFactory.get(context).onActiveEvent();
        }
    }
}
