/*
 * Applies each animation frame as progress or as alpha. Type 0 treats source as SplashActivity
 * with an Int value; any other type treats source as a View with a Float value.
 */
package com.lorvavel.vitiaz.weather.function.splash

import android.animation.ValueAnimator
import android.view.View

class SplashUpdateListener(
    private val source: Any,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> (source as SplashActivity).progressBar!!.progress = animator.animatedValue as Int
            else -> (source as View).alpha = animator.animatedValue as Float
        }
    }
}
