/*
 * Blends a toolbar between two looks from a progress value, where 0 is a transparent bar with
 * white tints and 1 is an opaque white bar with dark tints. Each call to setGradientProgress
 * interpolates the title, button and logo tints, the indicator colors and the parent's background.
 * It also switches the status bar mode when progress crosses 0.7. The caller stores a measured
 * pixel threshold in lastStyle, which starts at -1 to mean "not yet measured".
 */
package com.lorvavel.vitiaz.weather.home

import android.content.res.ColorStateList
import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import com.zenralix.matrix.SystemInfo
import com.zhpan.indicator.IndicatorView
import app.binding.IndicatorBinding
import java.lang.ref.WeakReference

class ToolbarGradientController(
    private val binding: IndicatorBinding,
    private val toolbarParent: ViewGroup, activity: FragmentActivity?
) {
    /**
     * Held weakly so the controller does not keep a finished activity alive; updateStatusBarStyle
     * returns early once the reference is cleared.
     */
    private val activityRef: WeakReference<FragmentActivity?>
    var progress: Float
    var lastStyle: Int
    private var isDarkMode: Boolean

    init {
        activityRef = WeakReference(activity)
        lastStyle = -1
        isDarkMode = false
        progress = 0.0f
        // With isDarkMode false and progress 0, this call paints the transparent look without
        // touching the status bar. Setting isDarkMode to true afterwards makes the next update
        // below 0.7 call setImmersiveMode with false.
        this.setGradientProgress(0.0f)
        isDarkMode = true
    }

    fun setGradientProgress(progress: Float) {
        updateStatusBarStyle()
        this.progress = progress
        val tintColor = evaluateColor(progress, WHITE, BLACK_80)
        binding.titleText.setTextColor(tintColor)
        binding.rightButton.imageTintList = ColorStateList.valueOf(tintColor)
        binding.logoImage.imageTintList = ColorStateList.valueOf(tintColor)
        binding.leftButton.imageTintList = ColorStateList.valueOf(tintColor)
        val indicatorColor = evaluateColor(
            progress,
            WHITE_50,
            BLACK_50
        )

        val indicatorView: IndicatorView = binding.indicator
        val options = indicatorView.b
        options.e = indicatorColor
        options.f = tintColor
        // Forces the indicator to redraw with the colors just assigned.
        indicatorView.invalidate()
        toolbarParent.setBackgroundColor(
            evaluateColor(
                progress,
                TRANSPARENT_WHITE,
                OPAQUE_WHITE
            )
        )
    }

    fun updateStatusBarStyle() {
        val activity = activityRef.get() ?: return
        // Example: 0.69 keeps one mode and 0.7 switches to the other. setImmersiveMode runs only
        // when the result differs from the stored one, not on every scroll step.
        val darkMode = progress >= 0.7f
        if (isDarkMode != darkMode) {
            isDarkMode = darkMode
            SystemInfo.setImmersiveMode(activity, progress >= 0.7f)
        }
    }

    @ColorInt
    private fun evaluateColor(progress: Float, start: Int, end: Int): Int {
        // ArgbEvaluator interpolates alpha, red, green and blue separately, so progress 0.5
        // between TRANSPARENT_WHITE and OPAQUE_WHITE gives white at about half alpha.
        val number = ArgbEvaluator().evaluate(progress, start, end) as Int
        return number.toInt()
    }

    companion object {
        @ColorInt
        private val WHITE = Color.parseColor("#FFFFFFFF")

        @ColorInt
        private val BLACK_80 = Color.parseColor("#CC000000")

        @ColorInt
        private val WHITE_50 = Color.parseColor("#80FFFFFF")

        @ColorInt
        private val BLACK_50 = Color.parseColor("#80000000")

        @ColorInt
        private val TRANSPARENT_WHITE = Color.parseColor("#00FFFFFF")

        @ColorInt
        private val OPAQUE_WHITE = Color.parseColor("#FFFFFFFF")
    }
}
