/*
 * Wraps a value that is already known in a Future, so callers of a Future-based API get it at
 * once.
 */
package prefs.multiprocess;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** A Future that is already done with the given value. */
public final class CompletedFuture<T> implements Future<T> {
    private final T value;

    public CompletedFuture(T value) {
        this.value = value;
    }

    /**
     * Nothing is pending, so cancelling fails and get never blocks; the timeout is ignored.
     */
    @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
    @Override public boolean isCancelled() { return false; }
    @Override public boolean isDone() { return true; }
    @Override public T get() { return value; }
    @Override public T get(long timeout, TimeUnit unit) { return value; }
}
