package anim

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.SystemClock

/**
 * A light band sweeping across the bounds once every [SWEEP_MS], drawn over a button's content.
 * The sweep position follows the clock, so each redraw of the host shows it further along; after
 * [release] nothing is drawn.
 */
class AnimDrawable private constructor() : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var released = false

    override fun draw(canvas: Canvas) {
        if (released || bounds.isEmpty) return
        val band = bounds.width() / 3f
        val phase = (SystemClock.uptimeMillis() % SWEEP_MS) / SWEEP_MS.toFloat()
        val x = bounds.left - band + phase * (bounds.width() + band)
        paint.shader = LinearGradient(
            x, 0f, x + band, 0f, intArrayOf(0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF), null, Shader.TileMode.CLAMP
        )
        canvas.drawRect(bounds, paint)
        invalidateSelf()
    }

    fun release() {
        released = true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private const val SWEEP_MS = 1500L

        fun create(context: Context): AnimDrawable = AnimDrawable()
    }
}
