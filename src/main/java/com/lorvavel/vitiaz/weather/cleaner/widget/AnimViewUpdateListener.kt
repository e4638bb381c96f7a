/*
 * Reads each animation frame's value as a Float; the cast throws if the animator yields another
 * type.
 */
package com.lorvavel.vitiaz.weather.cleaner.widget

import android.animation.ValueAnimator
import android.view.View

/**
 * View Animation listener class
 */
class AnimViewUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
    }
}
