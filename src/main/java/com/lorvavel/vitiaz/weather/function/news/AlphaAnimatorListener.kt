/*
 * Drives a view's alpha from an animator, so the animator must produce Float values or the cast
 * fails.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.animation.ValueAnimator
import android.view.View

class AlphaAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }
}
