package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.reflect.p_2

class PressStateImage : AppCompatImageView {
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        // Runs once, after the superclass has read the XML attributes.
        p_2.j(this)
    }
}
