/*
 * An AppCompatImageView whose only addition is passing itself to SharedHelpers.j when built from
 * XML with an attribute set.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.reflect.SharedHelpers

class PressStateImage : AppCompatImageView {
    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        SharedHelpers.j(this)
    }
}
