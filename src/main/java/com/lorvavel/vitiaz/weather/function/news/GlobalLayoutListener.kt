package com.lorvavel.vitiaz.weather.function.news

import android.view.View
import android.view.ViewTreeObserver
import com.lorvavel.vitiaz.weather.function.news.view.ViewUtils

class GlobalLayoutListener(private val activity: NewsActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every layout pass and acts only once the web view has a nonzero height.
     */
    override fun onGlobalLayout() {
        val binding = activity.binding

        if (binding.webView.height > 0) {
            binding.scrollLayout.setMaxHeight(binding.webView.height)

            val exitOffset = binding.scrollLayout.scrollOffset

            val dpToPx = ViewUtils.dpToPx(activity, 107).toInt()
            binding.scrollLayout.exitOffset = dpToPx

            // Only when the new limits moved the scroll offset does it jump to the exit position
            // and show the marquee. INVISIBLE keeps the space of moreText.
            if (exitOffset != binding.scrollLayout.scrollOffset) {
                binding.scrollLayout.scrollToExit()

                binding.marquee.visibility = View.VISIBLE
                binding.moreText.visibility = View.INVISIBLE
            }
        }
    }

}
