/*
 * Wraps one RequestCallback with an atomic counter and flag so that calls from several threads are
 * counted consistently. onError claims the flag with compareAndSet, while onTimeout counts every
 * call and never sets the flag. With a threshold of 3, the first two timeouts are swallowed, the
 * third and fourth are forwarded, and an error after them is still forwarded.
 */
package ads.base;

import com.zenralix.midevex.AdsListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Forwards only the first error, and forwards timeouts once their count reaches the threshold
 * while no error has been forwarded.
 */
public final class CountingCallback implements AdsListener.RequestCallback {
    public final AdsListener.RequestCallback delegate;
    public final int threshold;
    public final AtomicInteger counter;
    public final AtomicBoolean done;

    public CountingCallback(int threshold, AdsListener.RequestCallback delegate) {
        this.threshold = threshold;
        this.delegate = delegate;
        this.counter = new AtomicInteger(0);
        this.done = new AtomicBoolean(false);
    }

    @Override
    public final void onError(String error) {
        if (this.done.compareAndSet(false, true)) {
            this.delegate.onError(error);
        }

    }

    @Override
    public final void onTimeout() {
        if (this.counter.incrementAndGet() >= this.threshold && !this.done.get()) {
            this.delegate.onTimeout();
        }

    }
}
