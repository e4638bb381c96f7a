/*
 * Receives the parsed background Lottie composition from WeatherAnimationFolderLoader and puts it
 * on the host fragment's background view. If a live current background bitmap exists, it is placed
 * on the old-background view and crossfaded out over 500 ms while the new animation fades in,
 * driven by AlphaCrossfadeListener and CrossfadeAnimatorListener. The background view is then
 * reset, loaded, set to loop, registered once with the gyroscope manager and started.
 */
package com.lorvavel.vitiaz.weather.home;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lorvavel.vitiaz.weather.home.widget.GyroscopeLottie;
import com.lorvavel.vitiaz.weather.home.widget.GyroscopeManager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class PrimaryLottieLoadCallback implements LottieListener {
    public final WeatherAnimationFolderLoader owner;

    public PrimaryLottieLoadCallback(WeatherAnimationFolderLoader owner) {
        this.owner = owner;
    }


    @Override
    public final void onResult(Object result) {
        LottieComposition composition = (LottieComposition) result;

        // A null result skips everything, leaving the previous background and animationPending
        // untouched.
        if (composition != null) {
            final var carrier = owner;
            if (carrier.host.currentBackground != null && !carrier.host.currentBackground.isRecycled()) {
                // Initialize previous background for crossfade
                carrier.host.binding.excessiveView.setImageBitmap(carrier.host.currentBackground);
                // Any older bitmap held in previousBackground is recycled unless already recycled,
                // and the field is cleared either way.
                if (carrier.host.previousBackground != null && !carrier.host.previousBackground.isRecycled()) {
                    carrier.host.previousBackground.recycle();
                }
                carrier.host.previousBackground = null;
                carrier.host.binding.excessiveView.setVisibility(View.VISIBLE);
                // Start animation
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setDuration(500L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.addUpdateListener(new AlphaCrossfadeListener(carrier.host));
                animator.addListener(new CrossfadeAnimatorListener(carrier.host));
                animator.start();
            }
            carrier.host.notifyMainActivity(carrier.callback.getBottomResId());
            carrier.host.animationPending = false;

            carrier.host.binding.backGroupView.cancelAnimation();
            carrier.host.binding.backGroupView.setProgress(0);
            carrier.host.binding.backGroupView.setComposition(composition);
            // -1 is LottieDrawable.INFINITE, so the background loops until cancelled.
            carrier.host.binding.backGroupView.setRepeatCount(-1);
            carrier.host.binding.backGroupView.setIsSun(1);

            // Register the background view with the gyroscope manager once
            GyroscopeLottie lottieView = carrier.host.binding.backGroupView;
            GyroscopeManager gyroscopeManager = GyroscopeManager.Holder.INSTANCE;
            boolean registered = lottieView.registered;
            // The view's registered flag keeps repeated loads from adding it again. Its state
            // starts TRUE only when its activity is already in the manager's activity collection,
            // which initView adds it to.
            if (gyroscopeManager != null && !registered) {
                lottieView.registered = true;
                if (gyroscopeManager.activities.contains((Activity) lottieView.getContext())) {
                    gyroscopeManager.lottieStates.put(lottieView, Boolean.TRUE);
                } else {
                    gyroscopeManager.lottieStates.put(lottieView, Boolean.FALSE);
                }
            }

            carrier.host.binding.backGroupView.playAnimation();
        }
    }
}
