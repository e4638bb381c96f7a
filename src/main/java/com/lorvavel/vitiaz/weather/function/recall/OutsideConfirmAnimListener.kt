package com.lorvavel.vitiaz.weather.function.recall

import android.animation.ValueAnimator
import kotlin.reflect.p_2

class OutsideConfirmAnimListener(private val targetView: OutsideConfirmTextView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Called on every animation frame: it copies the animated value into the ripple radius and
        // redraws.
        targetView.rippleRadius = p_2.u0(animation.animatedValue)
        targetView.invalidate()
    }
}
