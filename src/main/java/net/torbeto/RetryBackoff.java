/*
 * Decides whether a network call may run again, based on the last response code. onResponse
 * updates the failure count and the next allowed time, and isReady checks both. The methods are
 * synchronized on the instance, so callers on different threads see consistent state.
 */
package net.torbeto;

import androidx.annotation.GuardedBy;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import util.Clock;

public final class RetryBackoff {

    public static final long LONG_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final Clock clock = Clock.getInstance();

    @GuardedBy("this")
    public int failureCount;

    @GuardedBy("this")
    public long nextAttemptTime;

    // 2xx, 401 and 404 reset the failure count; 429 and 5xx back off exponentially,
    // any other code waits a full day.
    public final synchronized void onResponse(int responseCode) {
        boolean success = responseCode >= 200 && responseCode < 300 || responseCode == 401 || responseCode == 404;
        if (success) {
            synchronized (this) {
                failureCount = 0;
            }
            return;
        }
        failureCount++;
        long waitTimeMillis;
        synchronized (this) {
            boolean retryable = responseCode == 429 || responseCode >= 500 && responseCode < 600;
            if (!retryable) {
                waitTimeMillis = LONG_DELAY_MILLIS;
            } else {
                // For example, a third 503 in a row gives 2^3 = 8 plus a random 0 to 999, so
                // roughly 8 to 1007 milliseconds. The result is capped at MAX_BACKOFF_MILLIS.
                double maxWaitMillis = Math.pow(2, failureCount);
                long waitMillis1 = (long) (Math.random() * 1000);
                Clock currentClock = this.clock;
                Objects.requireNonNull(currentClock);
                waitMillis1 = (long) Math.min(maxWaitMillis + (double) waitMillis1, MAX_BACKOFF_MILLIS);
                waitTimeMillis = waitMillis1;
            }
        }
        // After any failure, the wait is measured from the clock's current time.
        nextAttemptTime = clock.currentTimeMillis() + waitTimeMillis;
    }

    public final synchronized boolean isReady() {
        // Ready either when the last response reset the count, or when the wait has strictly
        // passed.
        return failureCount == 0 || clock.currentTimeMillis() > nextAttemptTime;
    }
}
