package com.lorvavel.vitiaz.weather.widget.shimmerlayout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Frame that shimmers over its children (the privacy consent and news-back buttons). A shimmer
 * started before the first layout waits for the first pre-draw, through [preDrawListener].
 */
class ShimmerLayout(context: Context, attrs: AttributeSet?) : ShimmerFrameLayout(context, attrs) {

    var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    override fun startShimmer() {
        if (width > 0) {
            super.startShimmer()
            return
        }
        if (preDrawListener != null) return
        preDrawListener = ViewTreeObserver.OnPreDrawListener {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            preDrawListener = null
            super.startShimmer()
            true
        }
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun stopShimmer() {
        preDrawListener?.let { viewTreeObserver.removeOnPreDrawListener(it) }
        preDrawListener = null
        super.stopShimmer()
    }
}
