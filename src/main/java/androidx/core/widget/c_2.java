package androidx.core.widget;

import com.lorvavel.vitiaz.weather.function.splash.GuideCityLoadingActivity;

/** Posted step; b picks it: 4 city loading done → its ad, else the main screen. */
public final class c_2 implements Runnable {
    public final Object a;
    public final int b;

    public c_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (b != 4) throw new IllegalStateException("step " + b);
        ((GuideCityLoadingActivity) a).onLoadingDone();
    }
}
