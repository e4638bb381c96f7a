/*
 * A horizontal radio group that builds one button per string passed to setData and checks the
 * button whose string is passed to setSelectItem. Strings and child views are appended in the same
 * order, so an index found in items also addresses the matching child.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R

class RadioGroupListView : RadioGroup {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Appended to on each setData call and never cleared, keeping it aligned with the children
     * added alongside.
     */
    private var items: ArrayList<String> = ArrayList()

    var selectedListener: OnSelectedListener? = null

    interface OnSelectedListener {
        fun onSelected();
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr) {
        setBackgroundResource(R.drawable.bg_setting_group)
        orientation = HORIZONTAL
    }

    fun setData(dataList: Array<String>) {
        items.addAll(dataList)
        dataList.forEachIndexed { index, s ->
            val view = inflater.inflate(R.layout.item_setting_group_item_view, null)
            // A root that is not a RadioButton is still added, just without text.
            if (view is RadioButton) {
                view.text = s
            }

            val param =
                LayoutParams(LayoutParams.WRAP_CONTENT, SystemInfo.dpToPx(context, 24)).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    leftMargin = SystemInfo.dpToPx(context, 2)
                    rightMargin = SystemInfo.dpToPx(context, 2)
                }
            // The tag holds the string; the click goes to ViewClickDispatcher with this group, the
            // view and kind 0.
            view.tag = s
            view.setOnClickListener(ViewClickDispatcher(this, view, 0))

            addView(view, param)
        }
    }

    fun setSelectItem(item: String) {
        // indexOf returns the first match, so with duplicate strings only the first button is
        // checked, and an unknown string changes nothing.
        val index = items.indexOf(item)
        if (index < 0) return
        val view = getChildAt(index)
        if (view is RadioButton) {
            view.isChecked = true
        }
    }

    fun setOnSelectedListener(listener: OnSelectedListener) {
        this.selectedListener = listener
    }
}
