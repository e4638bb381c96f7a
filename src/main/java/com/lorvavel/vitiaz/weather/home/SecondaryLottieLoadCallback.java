package com.lorvavel.vitiaz.weather.home;

import o.LottieComposition;
import o.LottieListener;

/**
 * Applies a loaded composition to overlayView, and a null result leaves the overlay unchanged.
 * Unlike the primary callback, it has no crossfade and no gyroscope registration.
 */
public final class SecondaryLottieLoadCallback implements LottieListener {
    public final WeatherAnimationFolderLoader owner;

    public SecondaryLottieLoadCallback(WeatherAnimationFolderLoader carrier) {
        this.owner = carrier;
    }

    @Override
    public final void onResult(Object result) {
       LottieComposition composition = (LottieComposition) result;

        if (composition != null) {
            this.owner.host.binding.overlayView.a();
            this.owner.host.binding.overlayView.setProgress(0);
            this.owner.host.binding.overlayView.setComposition(composition);
            this.owner.host.binding.overlayView.f.A(-1);
            this.owner.host.binding.overlayView.f();
        }
    }
}
