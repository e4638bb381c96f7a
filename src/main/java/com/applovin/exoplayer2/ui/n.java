package com.applovin.exoplayer2.ui;

import com.lorvavel.vitiaz.weather.function.splash.SplashActivity;

/** Posted step; b picks it: 3 splash after the notification permission answer → try the app-open ad again. */
public final class n implements Runnable {
    public final Object a;
    public final int b;

    public n(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if (b != 3) throw new IllegalStateException("step " + b);
        ((SplashActivity) a).tryShowAppOpenAd();
    }
}
