/*
 * Applies every configuration waiting on the scheduler, in queue order, and then clears its
 * initializing flag. Both happen while this thread holds the pendingConfigurations lock.
 */
package scheduler;

import com.zenralix.tracker.TrackerConfiguration;

import java.util.ArrayList;
import java.util.List;

/** Applies the configurations queued on the scheduler, off the main thread. */
public final class EventSchedulerInitTask implements Runnable {
    private final EventScheduler scheduler;

    public EventSchedulerInitTask(EventScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        List<TrackerConfiguration> queued;
        synchronized (scheduler.pendingConfigurations) {
            queued = new ArrayList<>(scheduler.pendingConfigurations);
            scheduler.pendingConfigurations.clear();
            for (TrackerConfiguration configuration : queued) {
                // applyConfiguration takes the pendingConfigurations lock again, which a Java
                // monitor allows the thread that already holds it to do.
                scheduler.applyConfiguration(configuration);
            }
            scheduler.initializing.set(false);
        }
    }
}
