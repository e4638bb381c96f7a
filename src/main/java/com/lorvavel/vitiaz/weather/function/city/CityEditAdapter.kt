/*
 * Binds saved cities to editable rows. Each row shows current temperature and condition, the first
 * daily entry's high and low, the local time and date, and either a GPS label or the city title.
 * Each row's data binding is attached once in onItemViewHolderCreated and looked up in convert,
 * and a row whose binding is missing is left as is. Taps on the delete and default icons go to
 * CityEditListener with the row position and its AddWeatherBean.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.extensions.formatHour
import com.lorvavel.vitiaz.weather.extensions.formatMonthDay
import com.lorvavel.vitiaz.weather.extensions.formatTemperatureWithUnit
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import app.binding.AddCityEditItemBinding
import coil.request.ProtoRequestConverter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CityEditAdapter(val listener: CityEditListener) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_add_city_edit_item, null) {

    var cities: MutableList<HomeTitleLocationBean> = ArrayList()

    /**
     * Receives row actions. onCityAction also gets the adapter, so the callee can change its rows.
     */
    interface CityEditListener {
        fun onCityClick(position: Int, item: AddWeatherBean)
        fun onCityAction(position: Int, item: AddWeatherBean, adapter: CityEditAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be an AddWeatherBean; any other type throws ClassCastException.
        val city = item as AddWeatherBean
        val binding: AddCityEditItemBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            // One snapshot of the current time feeds the icon lookup, the clock and the date, so
            // all three agree within one bind.
            val mCalendar = Calendar.getInstance()
            mCalendar.time = Date()
            city.weather?.let { weatherBean ->
                val weather = weatherBean.current
                val weatherReferences = weatherBean.references
                // Only the first reference is used. A null or empty list passes a null name and
                // type to the mapper.
                val reference = if (weatherReferences.isNullOrEmpty()) null else weatherReferences[0]
                // A null or empty code becomes an empty string before the lookup.
                val code = if (TextUtils.isEmpty(weather.code)) "" else weather.code
                // The time key is not zero-padded, so 9:05 is sent as "9:5".
                val weatherRes = WeatherResMapper.getWeatherRes(
                    code,
                    reference?.name,
                    reference?.type,
                    "${mCalendar.get(Calendar.HOUR_OF_DAY)}:${mCalendar.get(Calendar.MINUTE)}"
                )
                binding.temperatureText.text =
                    weather.ratio.toInt().formatTemperatureWithUnit()
                binding.weatherText.text =
                    App.instance.getString(weatherRes.weatherType)
                // High and low come from the first daily entry. With no entries, those two views
                // show "--".
                if (weatherBean.weaDailies.isNotEmpty()) {
                    binding.highText.text =
                        weatherBean.weaDailies[0].pages.formatTemperatureWithUnit()
                    binding.lowText.text =
                        weatherBean.weaDailies[0].edition.formatTemperatureWithUnit()
                } else {
                    binding.highText.text = "--"
                    binding.lowText.text = "--"
                }
                ProtoRequestConverter.x(binding.iconImage)
                binding.iconImage.setImageResource(weatherRes.iconResId)
                binding.iconBg.setImageResources(weatherRes.iconResId)
            } ?: run {
                // With no weather on the bean, every weather field shows "--" and the background
                // icon is set to resource 0.
                binding.temperatureText.text = "--"
                binding.weatherText.text = "--"
                binding.highText.text = "--"
                binding.lowText.text = "--"
                ProtoRequestConverter.t(binding.iconImage)
                binding.iconBg.setImageResources(0)
            }
            // Minutes under 10 get a leading zero: 7 becomes "07", while 42 stays "42".
            val minute = if (mCalendar.get(Calendar.MINUTE) < 10) {
                StringBuilder().append('0')
                    .append(mCalendar.get(Calendar.MINUTE)).toString()
            } else mCalendar.get(Calendar.MINUTE).toString()
            binding.timeText.text =
                mCalendar.get(Calendar.HOUR_OF_DAY)
                    .formatHour() + ":" + minute
            // The day of month and Calendar.MONTH, which counts from 0, are passed to
            // formatMonthDay as strings.
            binding.dateText.text =
                formatMonthDay(mCalendar[Calendar.DAY_OF_MONTH].toString(),
                    mCalendar[Calendar.MONTH].toString()
                )
            // GPS rows show the GPS label with the location icon and put the city title in
            // remindText.
            if (city.isGps) {
                binding.locationText.text =
                    App.instance.getString(R.string.edit_location_gps_text)
                binding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_edit_location, 0, 0, 0
                )
                binding.remindText.text = city.title
                ProtoRequestConverter.x(binding.remindText)
                ProtoRequestConverter.t(binding.iconBg)
            } else {
                // Rows are recycled, so the start drawable must be cleared here; otherwise a row
                // bound earlier as GPS would keep the icon.
                binding.locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.locationText.text = city.title
                binding.remindText.visibility = View.INVISIBLE
                ProtoRequestConverter.x(binding.iconBg)
            }
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    init {
        // Registering these ids makes BaseQuickAdapter send their clicks to the child click
        // listener below.
        val ids = intArrayOf(R.id.iv_delete, R.id.iv_default, R.id.iv_sort)
        for (id in ids) {
            addChildClickViewIds(id)
        }
        // Delete asks the listener to remove the row, default opens the set-default dialog; the sort
        // handle only marks where to drag.
        setOnItemChildClickListener { _, view, position ->
            val item = data[position] as AddWeatherBean
            // The item was read from data at the clicked position, so it must be an AddWeatherBean
            // or the cast throws.
            when (view.id) {
                R.id.iv_delete -> listener.onCityAction(position, item, this)
                R.id.iv_default -> listener.onCityClick(position, item)
            }
        }
    }
}
