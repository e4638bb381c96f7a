/*
 * When the marquee animation ends, this posts message 2 at once and message 1 later to the
 * TipsMarqueeView's handler.
 */
package com.lorvavel.vitiaz.weather.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class MarqueeAnimatorListener(
    private val marquee: TipsMarqueeView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        TipsMarqueeView.handlerOf(marquee).sendMessage(TipsMarqueeView.handlerOf(marquee).obtainMessage(2))
        // The 1500 ms delay makes message 1 arrive after message 2.
        TipsMarqueeView.handlerOf(marquee).sendMessageDelayed(TipsMarqueeView.handlerOf(marquee).obtainMessage(1), 1500L)
    }
}
