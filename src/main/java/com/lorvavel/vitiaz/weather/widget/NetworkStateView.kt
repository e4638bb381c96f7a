/*
 * A frame layout, inflated through data binding, that switches between two states: showLoading and
 * showNotNetwork. Each passes this view and the binding's two groups to ProtoRequestConverter
 * members, swapping which group gets which call. A main-looper handler holds the delayed message
 * posted by scheduleLoading, which a visibility change or a detach removes. The rotation animator
 * built by showLoading is cancelled on detach and started again on reattach.
 */
package com.lorvavel.vitiaz.weather.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import coil.request.ProtoRequestConverter
import com.applovin.exoplayer2.l.b0_2
import com.lorvavel.vitiaz.R
import app.binding.GroupedBinding

class NetworkStateView : FrameLayout {

    companion object {
        const val defaultState = 0
    }

    private val binding: GroupedBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_network_state_layout, this, true
    )

    /**
     * Set by scheduleLoading and cleared by setVisibility with any value other than VISIBLE.
     */
    var loadingScheduled = false

    /**
     * Becomes true once showLoading has built the animator, so later calls reuse it and
     * onAttachedToWindow knows to restart it.
     */
    private var animating = false

    private var loadingAnimator: ObjectAnimator? = null

    /**
     * Main-looper handler whose callback is a b0_2 built with this view; scheduleLoading posts
     * message 4232 to it.
     */
    private val handler = Handler(Looper.getMainLooper(), b0_2(this, 1))

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun showLoading() {
        ProtoRequestConverter.x(this)
        ProtoRequestConverter.x(binding.groupTop)
        ProtoRequestConverter.t(binding.groupBottom)

        // Only the first call builds the animator: one turn from 0 to 359 degrees every 1500 ms,
        // repeating forever at constant speed.
        if (animating.not()) {
            animating = true
            val ani1 = ObjectAnimator.ofFloat(binding.imageView, "rotation", 0f, 359f)
            ani1.repeatCount = ObjectAnimator.INFINITE
            ani1.duration = 1500
            ani1.interpolator = LinearInterpolator()
            ani1.start()
            loadingAnimator = ani1
        }
    }

    fun showNotNetwork() {
        ProtoRequestConverter.x(this)
        ProtoRequestConverter.t(binding.groupTop)
        ProtoRequestConverter.x(binding.groupBottom)
    }

    fun scheduleLoading() {
        loadingScheduled = true
        // Fires 2000 ms later unless setVisibility with a non-VISIBLE value or a detach removes it
        // first; calling twice queues two messages.
        handler.sendEmptyMessageDelayed(4232, 2000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach cancels the animator, so reattaching starts it again, but only if showLoading
        // already built it and it is not already started.
        if (animating && loadingAnimator?.isStarted == false) {
            loadingAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingAnimator?.cancel()
        // Passing null removes every pending message and callback, including one queued by
        // scheduleLoading.
        handler.removeCallbacksAndMessages(null)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Both INVISIBLE and GONE drop a pending scheduled message.
        if (visibility != VISIBLE) {
            handler.removeMessages(4232)
            loadingScheduled = false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun setLoadingDes(resId: Int) {
        binding.titleView.setText(resId)
    }

    fun setReloadButListener(listener: OnClickListener) {
        binding.subtitleView.setOnClickListener(listener)
    }

    fun setRootBackgroundColor(@ColorInt color: Int) {
        binding.container.setBackgroundColor(color)
    }
}
