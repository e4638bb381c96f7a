/*
 * Receives the overlay composition that WeatherAnimationFolderLoader parsed from the second folder
 * and restarts the overlay view with it, looping without end. A null result leaves the overlay as
 * it was.
 */
package com.lorvavel.vitiaz.weather.home;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class SecondaryLottieLoadCallback implements LottieListener {
    public final WeatherAnimationFolderLoader owner;

    public SecondaryLottieLoadCallback(WeatherAnimationFolderLoader carrier) {
        this.owner = carrier;
    }

    @Override
    public final void onResult(Object result) {
       LottieComposition composition = (LottieComposition) result;

        if (composition != null) {
            // Cancel and reset progress to 0 so the new composition plays from its first frame.
            this.owner.host.binding.overlayView.cancelAnimation();
            this.owner.host.binding.overlayView.setProgress(0);
            this.owner.host.binding.overlayView.setComposition(composition);
            this.owner.host.binding.overlayView.setRepeatCount(-1);
            this.owner.host.binding.overlayView.playAnimation();
        }
    }
}
