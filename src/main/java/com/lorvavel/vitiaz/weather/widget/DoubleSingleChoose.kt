/*
 * Two-option selector that inflates a layout with two texts and shows one of them as chosen.
 * setUnits labels both texts from the array and attaches click listeners. Each listener gets this
 * view, the listener and the array, and the second also gets index 1. setUnits then selects the
 * first text. setSelect marks one text selected and bold and sets the other to plain sans serif.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.OptionClickListener
import com.lorvavel.vitiaz.R
import app.binding.TwoTextBinding2

class DoubleSingleChoose : LinearLayout {

    private val binding: TwoTextBinding2

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.double_single_item_choose, this, true)
    }

    fun setUnits(temperatureUnits: Array<String>, listener: OnItemSelectedListener?) {
        // The array needs at least two entries, or reading index 1 throws; any entries past the
        // second are ignored.
        binding.titleText.text = temperatureUnits[0]
        binding.descText.text = temperatureUnits[1]
        binding.titleText.setOnClickListener(FirstChoiceClickListener(this, listener, temperatureUnits))
        binding.descText.setOnClickListener(OptionClickListener(this, listener, temperatureUnits, 1))
        setSelect(0)
    }

    fun setSelect(index: Int) {
        if (index == 0) {
            binding.titleText.isSelected = true
            binding.descText.isSelected = false
            binding.titleText.typeface = Typeface.DEFAULT_BOLD
            binding.descText.typeface = Typeface.SANS_SERIF
        } else {
            binding.titleText.isSelected = false
            binding.descText.isSelected = true
            binding.descText.typeface = Typeface.DEFAULT_BOLD
            binding.titleText.typeface = Typeface.SANS_SERIF
        }
    }
}
