/*
 * Per-frame update listener that crossfades the two background views of WeatherHomeFragment using
 * the animator's fraction.
 */
package com.lorvavel.vitiaz.weather.home;

import android.animation.ValueAnimator;

public final class AlphaCrossfadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final WeatherHomeFragment host;

    public AlphaCrossfadeListener(WeatherHomeFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (animation != null) {
            // At fraction 0.3 the old view sits at alpha 0.7 and the new one at 0.3, so the two
            // alphas always sum to 1.
            float f = animation.getAnimatedFraction();
            // old background fades out
            this.host.binding.excessiveView.setAlpha(1f - f);
            // new background fades in
            this.host.binding.backGroupView.setAlpha(f);
        }
    }
}
