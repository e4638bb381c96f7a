/*
 * Binds cities to preview rows with the same rules as CityEditAdapter but a different layout and
 * different view names. Each row shows current temperature and condition, the first daily entry's
 * two values, the clock and date, and either a GPS label or the city title. Bindings are attached
 * in onItemViewHolderCreated and fetched in convert, and rows without one are skipped. No click
 * handling is registered.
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
import app.binding.AddWeatherIconBinding
import coil.request.ProtoRequestConverter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CityPreviewAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_add_city_preview_item, null) {

    var cities: List<HomeTitleLocationBean>? = null

    init {
        ArrayList<HomeTitleLocationBean>()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not an AddWeatherBean throws ClassCastException.
        val city = item as AddWeatherBean
        val binding: AddWeatherIconBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            // A single time snapshot feeds the mapper, the clock text and the date.
            val mCalendar = Calendar.getInstance()
            mCalendar.time = Date()
            city.weather?.let { weatherBean ->
                val weather = weatherBean.current
                val weatherReferences = weatherBean.references
                // The first reference supplies the name and type for the lookup, or null when the
                // list is null or empty.
                val reference = if (weatherReferences.isNullOrEmpty()) null else weatherReferences[0]
                val code = if (TextUtils.isEmpty(weather.code)) "" else weather.code
                // The time key is not padded, so 14:03 is sent as "14:3".
                val weatherRes = WeatherResMapper.getWeatherRes(
                    code,
                    reference?.name,
                    reference?.type,
                    "${mCalendar.get(Calendar.HOUR_OF_DAY)}:${mCalendar.get(Calendar.MINUTE)}"
                )
                binding.quaternaryText.text =
                    weather.ratio.toInt().formatTemperatureWithUnit()
                binding.footnoteText.text =
                    App.instance.getString(weatherRes.weatherType)
                // The daily fields read "--" unless at least one daily entry exists.
                if (weatherBean.weaDailies.isNotEmpty()) {
                    // cancelText gets the first entry's pages value and actionText gets its
                    // edition value, each formatted with the temperature unit.
                    binding.cancelText.text =
                        weatherBean.weaDailies[0].pages.formatTemperatureWithUnit()
                    binding.actionText.text =
                        weatherBean.weaDailies[0].edition.formatTemperatureWithUnit()
                } else {
                    binding.cancelText.text = "--"
                    binding.actionText.text = "--"
                }
                ProtoRequestConverter.x(binding.iconImage)
                binding.iconImage.setImageResource(weatherRes.iconResId)
                binding.addWeatherIconPart.setImageResources(weatherRes.iconResId)
            } ?: run {
                // Without weather data, all four texts read "--" and the icon part gets resource
                // 0.
                binding.quaternaryText.text = "--"
                binding.footnoteText.text = "--"
                binding.cancelText.text = "--"
                binding.actionText.text = "--"
                ProtoRequestConverter.t(binding.iconImage)
                binding.addWeatherIconPart.setImageResources(0)
            }
            // Single-digit minutes are padded, so 4 becomes "04"; the hour goes through
            // formatHour.
            val minute = if (mCalendar.get(Calendar.MINUTE) < 10) {
                StringBuilder().append('0')
                    .append(mCalendar.get(Calendar.MINUTE)).toString()
            } else mCalendar.get(Calendar.MINUTE).toString()
            binding.hintText.text =
                mCalendar.get(Calendar.HOUR_OF_DAY)
                    .formatHour() + ":" + minute
            // Calendar.MONTH counts from 0, and that raw value is what formatMonthDay receives.
            binding.primaryText.text =
                formatMonthDay(mCalendar[Calendar.DAY_OF_MONTH].toString(),
                    mCalendar[Calendar.MONTH].toString()
                )
            // GPS rows put the GPS label and location icon in secondaryText and the city title in
            // tertiaryText.
            if (city.isGps) {
                binding.secondaryText.text =
                    App.instance.getString(R.string.edit_location_gps_text)
                binding.secondaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_edit_location, 0, 0, 0
                )
                binding.tertiaryText.text = city.title
                ProtoRequestConverter.x(binding.tertiaryText)
                ProtoRequestConverter.t(binding.addWeatherIconPart)
            } else {
                // The start drawable is cleared because a recycled row may have been bound as GPS
                // before.
                binding.secondaryText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.secondaryText.text = city.title
                binding.tertiaryText.visibility = View.INVISIBLE
                ProtoRequestConverter.x(binding.addWeatherIconPart)
            }
        }
    }

    /**
     * bind attaches the binding to the item view, so convert's getBinding can find it later.
     */
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
