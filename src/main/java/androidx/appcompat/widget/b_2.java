package androidx.appcompat.widget;

import com.lorvavel.vitiaz.weather.function.splash.SplashActivity;

/** Posted step; b picks it: 5 splash progress at 100 → try the app-open ad (then the next screen). */
public final class b_2 implements Runnable {
    public final Object a;
    public final int b;

    public b_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (b != 5) throw new IllegalStateException("step " + b);
        ((SplashActivity) a).tryShowAppOpenAd();
    }
}
