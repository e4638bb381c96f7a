/*
 * Draws one faded drawable, anchored so its right edge meets the view's right edge.
 * setImageResources loads the drawable, sizes it to a 240sp square and redraws the view, which
 * onDraw then paints. The setVisibility override keeps the view GONE on every call.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lorvavel.vitiaz.R

class AddWeatherIconPartView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Converted from sp, so the pixel size follows the user's font scale as well as screen
     * density; lazy so resources are read only on first use.
     */
    private val mImageSize by lazy {
        context.resources.displayMetrics.let {
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    240f,
                    it
            ).toInt()
        }
    }

    var imageDrawable: Drawable? = null

    init {
        if (isInEditMode) {
            setImageResources(R.drawable.ic_weather_cloudy_day)
        }
    }

    // The view is always kept hidden, whatever visibility is requested
    override fun setVisibility(visibility: Int) {
        super.setVisibility(View.GONE)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        imageDrawable?.let {
            // Shift the icon left so its right edge lines up with the view's right edge
            val offsetX = Math.min(0f, width.toFloat() - it.bounds.width())

            // Saving and restoring around the translate keeps the shift from affecting anything
            // drawn later on this canvas.
            val save = canvas.save()
            canvas.translate(offsetX, 0f)
            try {
                it.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }

    fun setImageResources(@DrawableRes resId: Int) {
        // Cleared first so a failed load leaves no stale icon; the exception itself is swallowed.
        imageDrawable = null

        try {
            // mutate() gives this view its own drawable state, so the alpha and bounds do not
            // change other users of the same resource.
            imageDrawable = ContextCompat.getDrawable(context, resId)?.mutate()?.apply {
                setBounds(0, 0, mImageSize, mImageSize)
                // 51 out of 255 is about 20% opacity.
                alpha = 51
            }
        } catch (e: Exception) {
        }

        invalidate()
    }
}
