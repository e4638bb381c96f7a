/*
 * Inflates the daily-forecast layout into this frame and sets an inner adapter that binds each
 * Record in adapter.dataList to one row. Taps on the root, the title and every row all go to one
 * optional listener. Rows read that listener when a tap happens, so a listener set after the rows
 * are bound still receives their taps.
 */
package com.lorvavel.vitiaz.weather.home.widget

import ai.response.Record
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractForecastColumnBinding
import app.binding.BaseRecyclerBinding
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.home.details.DaysAdapter
import com.lorvavel.vitiaz.weather.util.WeatherResMapper

/**
 * The home page's daily card: up to nine days, each with day and night icons, high and low and a
 * bar for the high. A tap anywhere tells the listener.
 */
class DaysWeatherView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun interface OnDaysItemClickListener {
        fun onItemClick()
    }

    /**
     * Passing true for attachToParent adds the inflated tree as this frame's child, so
     * binding.root is already inside the view when init runs.
     */
    val binding: BaseRecyclerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_weather_days, this, true
    )
    val adapter = DaysWeatherAdapter()
    var activity: Activity? = null
    /**
     * Null until set; every click path calls it through a safe call, so taps before then do
     * nothing.
     */
    private var listener: OnDaysItemClickListener? = null

    init {
        binding.recyclerView.adapter = adapter
        binding.root.setOnClickListener { listener?.onItemClick() }
        binding.titleText.setOnClickListener { listener?.onItemClick() }
    }

    fun setOnDaysItemClickListener(listener: OnDaysItemClickListener) {
        this.listener = listener
    }

    /**
     * Declared inner so that rows can reach the outer listener field.
     */
    inner class DaysWeatherAdapter : RecyclerView.Adapter<DaysWeatherAdapter.Holder>() {
        val dataList = ArrayList<Record>()
        /** Unset until hasTemps; the host widens them over the list (edition = low, pages = high). */
        var minTemp = -1
        var maxTemp = -1
        var hasTemps = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_days_weather, parent, false)
        )

        override fun getItemCount() = dataList.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val day = dataList[position]
            val binding = holder.binding
            // The day label comes from SharedHelpers.x applied to notes, and the date is cut from
            // the same notes value on the next line.
            binding.dayLabel.text = kotlin.reflect.SharedHelpers.x(day.notes, true)
            // Takes characters 5 to 9 when notes has ten or more characters; for example, a
            // 12-character value shows its five characters from index 5. A shorter or null value
            // shows as it is.
            binding.dateText.text = if (day.notes != null && day.notes.length >= 10) day.notes.substring(5, 10) else day.notes
            // Field mapping: pages is the high, edition the low, author the day icon code and isbn
            // the night icon code.
            binding.maxTempText.text = DaysAdapter.formatTemperature(day.pages, binding.root.context)
            binding.minTempText.text = DaysAdapter.formatTemperature(day.edition, binding.root.context)
            binding.dayIcon.setImageResource(WeatherResMapper.getIconResId(day.author))
            binding.nightIcon.setImageResource(WeatherResMapper.getIconResId(day.isbn))
            // The column bar follows only the high (pages); the low does not affect it.
            binding.forecastColumn.setTemperature(day.pages)
            // Every row forwards to the same card-level listener without its position, so a tap on
            // any day acts like a tap on the whole card.
            binding.root.setOnClickListener { listener?.onItemClick() }
        }

        inner class Holder(val binding: AbstractForecastColumnBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
