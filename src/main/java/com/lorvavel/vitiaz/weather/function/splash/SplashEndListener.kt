/*
 * When the animation ends, hands control to SplashActivity.tryShowAppOpenAd without checking
 * whether the activity is still alive.
 */
package com.lorvavel.vitiaz.weather.function.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SplashEndListener(private val activity: SplashActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        activity.tryShowAppOpenAd()
    }
}
