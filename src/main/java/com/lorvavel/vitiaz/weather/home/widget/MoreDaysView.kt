package com.lorvavel.vitiaz.weather.home.widget

import ai.response.Record
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.ViewPagerRecyclerBinding
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.home.details.DaysAdapter

/**
 * Horizontal list of forecast days with one selected day; a tap selects the day and tells the
 * OnDayClickListener.
 */
class MoreDaysView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnDayClickListener {
        fun onDaysItemClick(weaDaily: Record, i: Int)
    }

    val binding: ViewPagerRecyclerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_weather_more_days, this, true
    )
    val daysAdapter = DaysAdapter(context)
    var onDaysItemClickListener: OnDayClickListener? = null

    init {
        daysAdapter.onItemClickListener = { record, position -> onDaysItemClickListener?.onDaysItemClick(record, position) }
        binding.pagerRecyclerView.adapter = daysAdapter
    }

    /**
     * Selects the day at position and scrolls it into view.
     */
    fun setDisplayPosition(position: Int) {
        if (position < 0 || position >= daysAdapter.itemCount) return
        daysAdapter.setSelectedPosition(position)
        binding.pagerRecyclerView.scrollToPosition(position)
    }
}
