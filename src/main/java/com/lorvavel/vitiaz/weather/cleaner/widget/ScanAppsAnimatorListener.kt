/*
 * Increments the given ScanAppsView's repeatCount on every animation repeat; the start override
 * only calls the adapter's default.
 */
package com.lorvavel.vitiaz.weather.cleaner.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ScanAppsAnimatorListener(private val view: ScanAppsView) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        super.onAnimationRepeat(animation)
        view.repeatCount++
    }
}
