/*
 * Sets the TrampolineActivity progress bar to each animated value, so the animator must produce
 * Int values or the cast fails.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.animation.ValueAnimator

class ProgressAnimatorListener(private val activity: TrampolineActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = activity.binding
        binding.progressBar.progress = animation.animatedValue as Int
    }
}
