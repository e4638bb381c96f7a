/*
 * Copies each Int frame of a ValueAnimator into a progress bar, and source picks the host screen.
 * Both 0 and 1 write SplashActivity.progressBar, and any other value writes TrampolineActivity's
 * bound progressBar.
 */
package com.lorvavel.vitiaz.weather.function.splash

import android.animation.ValueAnimator
import androidx.appcompat.app.AppCompatActivity
import com.lorvavel.vitiaz.weather.function.news.TrampolineActivity

class AnimationProgressListener(
    private val activity: AppCompatActivity,
    private val source: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator must produce Int values and activity must be the type that source selects, or
     * the casts throw ClassCastException; a null SplashActivity.progressBar throws
     * NullPointerException.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (source) {
            0 -> (activity as SplashActivity).progressBar!!.progress =
                animator.animatedValue as Int

            1 -> {
                val splashActivity = activity as SplashActivity
                val intValue = animator.animatedValue as Int
                splashActivity.progressBar!!.progress = intValue
            }

            else -> (activity as TrampolineActivity).binding.progressBar.progress =
                animator.animatedValue as Int
        }
    }
}
