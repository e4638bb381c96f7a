package androidx.activity;

import com.airbnb.lottie.LottieAnimationView;

/** Posted step; b picks it: 2 the splash animation comes in and plays. */
public final class c_2 implements Runnable {
    public final Object a;
    public final int b;

    public c_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (b != 2) throw new IllegalStateException("step " + b);
        LottieAnimationView view = (LottieAnimationView) a;
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(500L).start();
        view.playAnimation();
    }
}
