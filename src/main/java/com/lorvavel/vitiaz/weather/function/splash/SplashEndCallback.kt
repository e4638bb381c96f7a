package com.lorvavel.vitiaz.weather.function.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zenralix.matrix.SystemInfo

/**
 * Runs the callback when the animation ends, but only if SystemInfo.isActivityAlive(activity) returns true.
 */
class SplashEndCallback(
    private val activity: SplashActivity,
    private val callback: Runnable
) : AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (!SystemInfo.isActivityAlive(activity)) {
            return
        }
        callback.run()
    }
}
