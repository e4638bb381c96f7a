/*
 * Waits, before each draw, until the activity's tab layout has tabs, then removes the activity's
 * stored pre-draw listener so the work runs once.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.view.ViewTreeObserver
import app.binding.MainContentBinding

class TabWidthPreDrawListener(private val activity: NewsMainActivity) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        val binding = activity.binding as MainContentBinding
        val tab = binding.tabLayout
        val count = tab.tabCount
        if (count != 0) {
            if (activity.pageHelper != null) {
                binding.tabLayout.viewTreeObserver.removeOnPreDrawListener(activity.pageHelper)
                activity.pageHelper = null
            }

            if (count > 1) {
                // Each tab gets at least half the layout's width, so a 1080 px layout gives 540 px
                // per tab. Returning false cancels this frame's draw.
                val tabWidth = binding.tabLayout.measuredWidth / 2
                for (i in 0 until count) {
                    val tabView = tab.getTabAt(i)?.view
                    tabView?.minimumWidth = tabWidth
                }
                tab.invalidate()
                return false
            }
            coil.request.ProtoRequestConverter.t(tab)
        }
        // With no tabs yet, returning true lets the frame draw, and the check repeats on the next
        // draw.
        return true
    }
}
