/*
 * A layout holding three text views, inflated through data binding, where setSelect marks exactly
 * one as selected and bold and sets the other two to unselected sans serif. Click listeners such
 * as SingleChooseClickListener call setSelect with the chosen index before reporting it.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.lorvavel.vitiaz.R
import databinding.ThreeSingleItemChooseBinding

class ThreeSingleChoose : LinearLayout {
    companion object {
        const val defaultSelection = 0
    }

    /**
     * With attachToRoot true, the inflated views become children of this layout as the property
     * initializes, before any method can use them.
     */
    val binding: ThreeSingleItemChooseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.three_single_item_choose,
        this, true
    )

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Example: setSelect(1) sets only secondText selected and bold; isSelected lets state-based
     * colours or backgrounds on each text react.
     */
    fun setSelect(selection: Int) {
        when (selection) {
            0 -> {
                binding.firstText.isSelected = true
                binding.secondText.isSelected = false
                binding.thirdText.isSelected = false
                binding.firstText.typeface = Typeface.DEFAULT_BOLD
                binding.secondText.typeface = Typeface.SANS_SERIF
                binding.thirdText.typeface = Typeface.SANS_SERIF
            }
            1 -> {
                binding.firstText.isSelected = false
                binding.secondText.isSelected = true
                binding.thirdText.isSelected = false
                binding.firstText.typeface = Typeface.SANS_SERIF
                binding.secondText.typeface = Typeface.DEFAULT_BOLD
                binding.thirdText.typeface = Typeface.SANS_SERIF
            }
            else -> {
                binding.firstText.isSelected = false
                binding.secondText.isSelected = false
                binding.thirdText.isSelected = true
                binding.firstText.typeface = Typeface.SANS_SERIF
                binding.secondText.typeface = Typeface.SANS_SERIF
                binding.thirdText.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }
}
