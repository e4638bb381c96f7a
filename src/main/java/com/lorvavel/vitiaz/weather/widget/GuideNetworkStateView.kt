/*
 * Frame that shows a loading state with a spinning icon, plus a no-network group with a reload
 * button, inflated through data binding. showLoading passes this view and the loading group to
 * ProtoRequestConverter.x and the no-network group to ProtoRequestConverter.t. It then starts an
 * endless rotation once, and the rotating flag stops later calls from starting a second animator.
 * Attaching restarts a stored animator that is not started, and detaching cancels it and clears
 * the handler's queue.
 */
package com.lorvavel.vitiaz.weather.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.R
import app.binding.NotNetworkBindingBase

class GuideNetworkStateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: NotNetworkBindingBase

    /**
     * Main-looper handler whose messages go to GuideNetworkStateHandler; the view clears all its
     * messages on detach and message 4232 whenever it is hidden.
     */
    private val handler = Handler(Looper.getMainLooper(), GuideNetworkStateHandler(this))

    private var rotating = false

    private var rotateAnimator: ObjectAnimator? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<NotNetworkBindingBase>(inflater, R.layout.view_guide_network_state_layout, this, true)
    }

    fun setReloadButListener(listener: View.OnClickListener) {
        binding.reloadButton.setOnClickListener(listener)
    }

    fun setLoadingDes(resId: Int) {
        binding.loadingTitle.setText(resId)
    }

    fun showLoading() {
        ProtoRequestConverter.x(this)
        ProtoRequestConverter.x(binding.groupLoading)
        ProtoRequestConverter.t(binding.notNetworkGroup)

        if (!rotating) {
            rotating = true
            // Rotating from 0 to 359 degrees over 1500 ms with a linear interpolator, repeated
            // without end, gives a steady spin.
            val rotate = ObjectAnimator.ofFloat(binding.loadingView, "rotation", 0f, 359f)
            rotate.repeatCount = ObjectAnimator.INFINITE
            rotate.duration = 1500
            rotate.interpolator = LinearInterpolator()
            rotate.start()
            rotateAnimator = rotate
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (rotateAnimator?.isStarted == false) {
            rotateAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            handler.removeMessages(4232)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
