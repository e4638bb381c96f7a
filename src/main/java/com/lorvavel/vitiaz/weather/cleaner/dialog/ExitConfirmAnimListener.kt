/*
 * Feeds each integer frame of a ValueAnimator into ExitConfirmTextView's rippleRadius, then
 * invalidates the view so it redraws.
 */
package com.lorvavel.vitiaz.weather.cleaner.dialog

import android.animation.ValueAnimator

class ExitConfirmAnimListener(private val target: ExitConfirmTextView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        target.rippleRadius = animation.animatedValue.toString().toInt()
        target.invalidate()
    }
}
