/*
 * Job that reports an active event to the tracker when the scheduler runs it.
 */
package com.zenralix.tracker.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

import analytics.TrackerFactory;

public class TrackerJobService extends JobService {

    @Override
    public final boolean onStartJob(JobParameters params) {
        TrackerFactory.get(this).onActiveEvent();
        // False tells the scheduler the work finished synchronously, so no later jobFinished call
        // is expected.
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // False asks the scheduler not to reschedule the job if it is stopped.
        return false;
    }
}
