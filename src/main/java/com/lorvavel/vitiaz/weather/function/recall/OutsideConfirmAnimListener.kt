/*
 * On each animation frame, passes the animated value through SharedHelpers.u0 into the target
 * view's rippleRadius and redraws the view.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.animation.ValueAnimator
import kotlin.reflect.SharedHelpers

class OutsideConfirmAnimListener(private val targetView: OutsideConfirmTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        targetView.rippleRadius = SharedHelpers.u0(animation.animatedValue)
        targetView.invalidate()
    }
}
