package com.lorvavel.vitiaz.weather.widget

import android.animation.ValueAnimator
import android.view.View

class MarqueeAnimationUpdateListener(
    private val leftView: View?,
    private val rightView: View?,
    private val marquee: TipsMarqueeView
) : ValueAnimator.AnimatorUpdateListener {

    // Slides the outgoing view left while the incoming view follows from the right edge.
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val floatValue = animator.animatedValue as Float
        if (leftView != null) {
            leftView.translationX = 0 - floatValue
        }
        if (rightView != null) {
            // Example: with width 400 and value 100, the outgoing view sits at -100 and the
            // incoming at 300.
            rightView.translationX = marquee.width - floatValue
        }
    }
}
