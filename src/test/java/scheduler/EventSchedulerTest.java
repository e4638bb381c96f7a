/*
 * Checks that EventScheduler holds events logged before it is configured and sends them once
 * configured. The test sets the blacklist, logs one event and tracks one blacklisted event, then
 * runs initialisation by hand: it queues a TrackerConfiguration, sets initializing, and runs
 * EventSchedulerInitTask on the test thread. Afterwards it checks the events sent through
 * delegate, the channel added to their parameters, that the pending queue is empty, and the
 * repeating alarm.
 */
package scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlarmManager;
import android.content.Context;

import com.zenralix.tracker.TrackerConfiguration;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The tracker queues events until its configuration is applied, drops blacklisted ones, and starts the active alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventSchedulerTest {
    @Test
    public void queuedEventsGoOutStampedOnceConfigured() {
        Context context = RuntimeEnvironment.getApplication();
        EventScheduler scheduler = new EventScheduler(context);
        scheduler.setEventBlacklist(Collections.singleton("event_noise"));
        // Logged before any configuration is applied, so the event waits in the queue.
        scheduler.logEventWithParam("event_splash_exit", "continued_time", 1200L);
        scheduler.track("event_noise");

        TrackerConfiguration configuration = new TrackerConfiguration(context, TrackerConfiguration.DistinctIdType.ANDROID_ID);
        configuration.channel = "B1";
        configuration.activeAlarmIntervalMs = 7_200_000L;
        // Queueing the configuration and setting initializing by hand stand in for the scheduler's
        // own start-up, so the init task can run at once on this thread.
        scheduler.pendingConfigurations.add(configuration);
        scheduler.initializing.set(true);
        new EventSchedulerInitTask(scheduler).run();
        scheduler.onActiveEvent();

        // Only two sends: event_noise is on the blacklist, so it never goes out.
        assertEquals(2, scheduler.delegate.sent.size());
        assertEquals("event_splash_exit", scheduler.delegate.sent.get(0)[0]);
        Map<?, ?> params = (Map<?, ?>) scheduler.delegate.sent.get(0)[1];
        assertEquals(1200L, params.get("continued_time"));
        // The channel comes from the configuration applied after the event was logged.
        assertEquals("B1", params.get("channel"));
        assertEquals("event_active", scheduler.delegate.sent.get(1)[0]);
        assertEquals(0, scheduler.pendingConfigurations.size());
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        // 7,200,000 ms, the configured active alarm interval, is two hours.
        assertEquals(7_200_000L, alarm.interval);
    }
}
