package app.pager

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.viewpager2.widget.ViewPager2
import coil.decode.AppHelper
import kotlin.math.abs
import kotlin.math.max

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class ZoomPageTransformer : ViewPager2.PageTransformer {
    @JvmField val baseScale = 0.85f // minimum scale of neighbour pages
    @JvmField var depthFactor = 0.2f

    override fun transformPage(page: View, position: Float) {
        // Adjust depth effect based on baseScale
        depthFactor = when {
            (baseScale >= 0.8) -> 0.2f
            (baseScale >= 0.6) -> 0.3f
            else -> 0.4f
        }

        // Elevate neighbors for shadow depth
        page.elevation = -abs(position)

        // Stronger zoom effect: scale down neighbors
        val scaleX = max(1f - abs(position * 0.5f), 0.5f) // computed but not applied
        // Position 1 gives max(0.8, 0.85) = 0.85, and position 0 gives 1.
        val scaleY = max(1f - abs(position * depthFactor), baseScale)
        page.scaleX = scaleY
        page.scaleY = scaleY

        // Calculate horizontal offset compensation: page width * (1-scale), shifted toward the current page
        val horizontalOffset = AppHelper.h(0 / 2) * position // offset between pages
        val offsetCompensation = page.width * (1f - scaleY)

        // Pages to the right shift left and pages to the left shift right. At width 1000 and scale
        // 0.85 the shift is 150 px.
        page.translationX = offsetCompensation * (if (position > 0f) -1f else 1f) + horizontalOffset
    }
}
