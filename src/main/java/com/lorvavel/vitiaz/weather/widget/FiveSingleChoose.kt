/*
 * Five-option selector inflated from five_single_item_choose through data binding. The binding is
 * left public so callers can reach the option views. setSelect highlights one option by index: the
 * chosen one is marked selected and set to bold, and the other four are cleared and set to sans
 * serif. This class sets up no click handling, so callers must call setSelect themselves to move
 * the highlight.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.lorvavel.vitiaz.R
import app.binding.AbstractFiveTextBinding

class FiveSingleChoose : LinearLayout {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned once in the constructor and public, so callers can attach listeners to option1
     * through option5 or read their state.
     */
    val binding: AbstractFiveTextBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.five_single_item_choose, this, true)
    }

    /**
     * Index 0 to 4 maps to option1 to option5; for example, setSelect(2) leaves only option3
     * selected and bold.
     */
    fun setSelect(index: Int) {
        // Each branch sets all five options, so the result does not depend on which option was
        // highlighted before.
        when (index) {
            0 -> {
                binding.option1.isSelected = true
                binding.option2.isSelected = false
                binding.option3.isSelected = false
                binding.option4.isSelected = false
                binding.option5.isSelected = false
                // The selected state and the typeface are set separately because the bold face is
                // not applied by the selected state itself.
                binding.option1.typeface = Typeface.DEFAULT_BOLD
                binding.option2.typeface = Typeface.SANS_SERIF
                binding.option3.typeface = Typeface.SANS_SERIF
                binding.option4.typeface = Typeface.SANS_SERIF
                binding.option5.typeface = Typeface.SANS_SERIF
            }
            1 -> {
                binding.option1.isSelected = false
                binding.option2.isSelected = true
                binding.option3.isSelected = false
                binding.option4.isSelected = false
                binding.option5.isSelected = false
                binding.option1.typeface = Typeface.SANS_SERIF
                binding.option2.typeface = Typeface.DEFAULT_BOLD
                binding.option3.typeface = Typeface.SANS_SERIF
                binding.option4.typeface = Typeface.SANS_SERIF
                binding.option5.typeface = Typeface.SANS_SERIF
            }
            2 -> {
                binding.option1.isSelected = false
                binding.option2.isSelected = false
                binding.option3.isSelected = true
                binding.option4.isSelected = false
                binding.option5.isSelected = false
                binding.option1.typeface = Typeface.SANS_SERIF
                binding.option2.typeface = Typeface.SANS_SERIF
                binding.option3.typeface = Typeface.DEFAULT_BOLD
                binding.option4.typeface = Typeface.SANS_SERIF
                binding.option5.typeface = Typeface.SANS_SERIF
            }
            3 -> {
                binding.option1.isSelected = false
                binding.option2.isSelected = false
                binding.option3.isSelected = false
                binding.option4.isSelected = true
                binding.option5.isSelected = false
                binding.option1.typeface = Typeface.SANS_SERIF
                binding.option2.typeface = Typeface.SANS_SERIF
                binding.option3.typeface = Typeface.SANS_SERIF
                binding.option4.typeface = Typeface.DEFAULT_BOLD
                binding.option5.typeface = Typeface.SANS_SERIF
            }
            4 -> {
                binding.option1.isSelected = false
                binding.option2.isSelected = false
                binding.option3.isSelected = false
                binding.option4.isSelected = false
                binding.option5.isSelected = true
                binding.option1.typeface = Typeface.SANS_SERIF
                binding.option2.typeface = Typeface.SANS_SERIF
                binding.option3.typeface = Typeface.SANS_SERIF
                binding.option4.typeface = Typeface.SANS_SERIF
                binding.option5.typeface = Typeface.DEFAULT_BOLD
            }
            else -> {
            }
        }
    }


}
