/*
 * Pushes each animation frame into a target chosen by kind: 0 sets an OutsideConfirmTextView2's
 * rippleRadius and redraws it, and any other kind sets a CommSimplifyFunActivity's progress bar.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.animation.ValueAnimator
import com.lorvavel.vitiaz.weather.function.simplify.CommSimplifyFunActivity

class ViewAnimUpdateListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val view = target as OutsideConfirmTextView2
                // Parses the value's text, so the animator must emit whole numbers.
                view.rippleRadius = animation.animatedValue.toString().toInt()
                view.invalidate()
            }
            else -> (target as CommSimplifyFunActivity).binding.progressBar.progress = animation.animatedValue as Int
        }
    }
}
