/*
 * Button-like frame that inflates view_bottom_btn, shows the text from attribute 0 and exposes the
 * inner TextView through contentView. An optional float attribute sets the width percent of
 * layer_bg inside its ConstraintLayout parent.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.R.styleable

class BottomBtnView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val contentText: TextView
    val contentView: TextView
        get() {
            return contentText
        }

    private val layerBg: View

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.view_bottom_btn, this, true)
        contentText = findViewById(R.id.tv_content)
        layerBg = findViewById(R.id.layer_bg)

        val a = context.obtainStyledAttributes(attrs, styleable.twoStyleAttrs)
        val content = a.getString(0)
        val bg_percent = a.getFloat(1, -1f)
        // A negative value leaves the width alone, and so does the -1 default when the attribute
        // is absent; 0.5 would make layer_bg half its parent's width under a match-constraint
        // width.
        if (!(bg_percent < 0)) {
            val ids = arrayOf(R.id.layer_bg)
            ids.forEach {
                val params = findViewById<View>(it).layoutParams
                if (params is ConstraintLayout.LayoutParams) {
                    params.matchConstraintPercentWidth = bg_percent
                }
            }
        }
        contentText.text = content
        a.recycle()
    }
}
