/*
 * Sets the start and end states of the background crossfade that PrimaryLottieLoadCallback runs,
 * paired with AlphaCrossfadeListener on the same animator. At start the old view is opaque and the
 * new one transparent. At end the old view is cleared and hidden, and both alphas go back to 1.
 */
package com.lorvavel.vitiaz.weather.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class CrossfadeAnimatorListener extends AnimatorListenerAdapter {
    public final WeatherHomeFragment host;

    public CrossfadeAnimatorListener(WeatherHomeFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // hide old background and reset new background alpha so image looks solid after fade
        this.host.binding.excessiveView.setImageBitmap(null);
        this.host.binding.excessiveView.setAlpha(1f);
        this.host.binding.excessiveView.setVisibility(View.GONE);
        this.host.binding.backGroupView.setAlpha(1f);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // ensure old visible and new transparent
        this.host.binding.excessiveView.setAlpha(1f);
        this.host.binding.backGroupView.setAlpha(0f);
    }
}
