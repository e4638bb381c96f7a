/*
 * Runs one deferred view action picked by type: fading in an activity's title view, or starting a
 * switch text view's out animation.
 */
package com.lorvavel.vitiaz.weather.function.simplify

import com.lorvavel.vitiaz.weather.widget.VerticalSwitchTextView

class ViewActionRunnable(private val target: Any, private val type: Int) : Runnable {

    companion object {
        const val TYPE_ANIMATION: Int = 0
    }

    override fun run() {
        when (type) {
            TYPE_ANIMATION -> {
                // The cast throws ClassCastException if target does not match the given type.
                val activity: CommSimplifyFunActivity = target as CommSimplifyFunActivity
                activity.fadeInView(activity.binding.titleView)
            }

            else -> {
                val vs: VerticalSwitchTextView = target as VerticalSwitchTextView
                vs.startAnimation(vs.outAnimation)
            }
        }
    }
}
