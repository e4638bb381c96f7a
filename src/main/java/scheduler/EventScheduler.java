package scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.zenralix.tracker.internal.AlarmActiveEventReceiver;

import com.zenralix.tracker.TrackerConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's event tracker. Events logged before a configuration is applied wait in a queue; the
 * configuration is applied on a background thread (EventSchedulerInitTask), after which every
 * event not on the blacklist goes to the delegate stamped with the configured user id and channel.
 */
public final class EventScheduler {
    public final Context context;
    /** Configurations queued until the delegate exists; also the lock of queueing vs applying. */
    public final List<TrackerConfiguration> pendingConfigurations = new ArrayList<>();
    public final AtomicBoolean initializing = new AtomicBoolean(false);
    public volatile Delegate delegate;
    private final List<Object[]> pendingEvents = new ArrayList<>();
    private volatile Set<String> blacklist = Collections.emptySet();

    public EventScheduler(Context context) {
        this.context = context;
    }

    public void setEventBlacklist(Set<String> names) {
        blacklist = new HashSet<>(names);
    }

    public void applyConfiguration(TrackerConfiguration configuration) {
        List<Object[]> queued;
        synchronized (pendingConfigurations) {
            delegate = new Delegate(configuration);
            queued = new ArrayList<>(pendingEvents);
            pendingEvents.clear();
        }
        for (Object[] event : queued) {
            delegate.log((String) event[0], (Map<String, ?>) event[1]);
        }
        scheduleActiveAlarm(configuration.activeAlarmIntervalMs);
    }

    /** Repeats the "event_active" broadcast to AlarmActiveEventReceiver at this interval. */
    private void scheduleActiveAlarm(long intervalMs) {
        if (intervalMs <= 0) return;
        Intent intent = new Intent(context, AlarmActiveEventReceiver.class).setAction("event_active");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + intervalMs, intervalMs, pending);
    }

    public void logEvent(String name, Map<String, ?> params) {
        if (blacklist.contains(name)) return;
        Map<String, ?> copy = params == null ? new HashMap<>() : new HashMap<>(params);
        synchronized (pendingConfigurations) {
            if (delegate == null) {
                pendingEvents.add(new Object[]{name, copy});
                return;
            }
        }
        delegate.log(name, copy);
    }

    public void logEventWithParam(String name, String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        logEvent(name, params);
    }

    public void track(String name) {
        logEvent(name, null);
    }

    /** The periodic "still active" event. */
    public void onActiveEvent() {
        track("event_active");
    }

    /** Sends events with the configuration's user id, channel and build type. */
    public static final class Delegate {
        public final TrackerConfiguration configuration;
        public final String distinctId;
        /** Every event sent: name and parameters, stamped. */
        public final List<Object[]> sent = Collections.synchronizedList(new ArrayList<>());

        Delegate(TrackerConfiguration configuration) {
            this.configuration = configuration;
            this.distinctId = configuration.getDistinctId();
        }

        void log(String name, Map<String, ?> params) {
            Map<String, Object> stamped = new HashMap<>(params);
            stamped.put("distinct_id", distinctId);
            stamped.put("channel", configuration.channel);
            stamped.put("build_type", configuration.buildType);
            sent.add(new Object[]{name, stamped});
            Log.i("EventScheduler", name + " " + stamped);
        }
    }
}
