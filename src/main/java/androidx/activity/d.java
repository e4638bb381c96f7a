package androidx.activity;

import com.zenralix.attribute.AdjustAttributionListener;

/**
 * Executor step; b picks it: 1 an Adjust attribution change asks the attribution helper to run
 * its self attribution again (message 1: check-alive, then the attribute request while none is
 * stored).
 */
public final class d implements Runnable {
    public final Object a;
    public final int b;

    public d(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (b != 1) throw new IllegalStateException("step " + b);
        ((AdjustAttributionListener) a).helper.handler.sendEmptyMessage(1);
    }
}
