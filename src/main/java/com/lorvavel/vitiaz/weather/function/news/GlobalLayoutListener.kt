package com.lorvavel.vitiaz.weather.function.news

import android.view.View
import android.view.ViewTreeObserver
import com.zenralix.matrix.SystemInfo

class GlobalLayoutListener(private val activity: NewsActivity) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every layout pass and acts only once the web view has a nonzero height.
     */
    override fun onGlobalLayout() {
        val binding = activity.binding

        if (binding.wvNews.height > 0) {
            binding.scrollLayout.setMaxHeight(binding.wvNews.height)

            val exitOffset = binding.scrollLayout.scrollOffset

            val dpToPx = SystemInfo.dpToPx(activity, 107)
            binding.scrollLayout.exitOffset = dpToPx

            // Only when the new limits moved the scroll offset does it jump to the exit position
            // and show the marquee. INVISIBLE keeps the space of tvNewsToMore.
            if (exitOffset != binding.scrollLayout.scrollOffset) {
                binding.scrollLayout.scrollToExit()

                binding.tvNews.visibility = View.VISIBLE
                binding.tvNewsToMore.visibility = View.INVISIBLE
            }
        }
    }

}
