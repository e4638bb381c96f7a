/*
 * Shows daily forecast records in a RecyclerView, one data-bound day item each. Callers fill the
 * public data list and set onItemClickListener; no method here calls notify, so callers must do
 * that after changing data. onBindViewHolder parses each record's notes as a yyyy-MM-dd date. It
 * uses that date to choose a weekday label or "today" and to mark today's item as selected, then
 * fills the date, temperature range and icon. Clicks go through a WeatherItemClickListener, which
 * calls back with the record of the item that was clicked.
 */
package weather.home.adapter

import ai.response.Record
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherDayBindingBase
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.extensions.formatHighLowTemperature
import com.lorvavel.vitiaz.weather.util.DateFormatHelper
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.reflect.SharedHelpers

class DayTrendAdapter(cxt: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val mInflater: LayoutInflater
    val data: ArrayList<Record>
    var todayPosition = -1
    var selectedPosition = -1
    /**
     * Must be set before any item is clicked, because the click handler reads it with no check and
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: (Record) -> Unit

    init {
        mInflater = LayoutInflater.from(cxt)
        data = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<WeatherDayBindingBase>(
            mInflater,
            R.layout.item_weather_day_state_trend_normal,
            parent,
            false
        )
        return DayTrendViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as DayTrendViewHolder
        // A position past the list binds nothing, so the view keeps whatever it showed before.
        if (position < data.size) {
            val bean = data[position]
            val date: String = bean.notes
            // Indexed by DAY_OF_WEEK - 1, and Calendar counts Sunday as 1, so the array must start
            // at Sunday; a Wednesday, value 4, reads index 3.
            val weekArray = App.instance.resources.getStringArray(R.array.hour_weather_week_full_list)
            // A date not in yyyy-MM-dd form leaves dayDate null and the week text empty.
            val dayDate = try {
                // No locale is given, so the default one applies, and parsing is lenient, so
                // out-of-range fields roll over instead of failing.
                SimpleDateFormat("yyyy-MM-dd").parse(date)
            } catch (e: Exception) {
                null
            }
            val today = Calendar.getInstance()
            val dayCalendar = Calendar.getInstance()
            if (dayDate != null) dayCalendar.time = dayDate
            // Today is judged by year, month and day in the device's default time zone, so the
            // label moves at local midnight.
            holder.binding.weekText.setText(
                if (dayDate == null) ""
                else if (today.get(Calendar.YEAR) == dayCalendar.get(Calendar.YEAR)
                    && today.get(Calendar.MONTH) == dayCalendar.get(Calendar.MONTH)
                    && today.get(Calendar.DAY_OF_MONTH) == dayCalendar.get(Calendar.DAY_OF_MONTH)
                ) App.instance.resources.getString(R.string.today)
                else weekArray[max(dayCalendar.get(Calendar.DAY_OF_WEEK) - 1, 0)]
            )
            holder.binding.dateText.setText(DateFormatHelper.formatShortDate(date))
            holder.binding.tempRangeText.setText(
                bean.edition.formatHighLowTemperature(
                    bean.pages, 12.0f, holder.binding.root.context, "/",
                    arrayOf<Any>(SharedHelpers.o()), arrayOf<Any>(SharedHelpers.o())
                )
            )
            // Repeats the same today test on a second parse, so an item is selected exactly when
            // its label reads today; a failed parse leaves it unselected.
            holder.binding.root.setSelected(
                try {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val todayDate = Calendar.getInstance()
                    val tryDate = Calendar.getInstance().also { it.setTime(sdf.parse(date)) }
                    todayDate.get(Calendar.YEAR) == tryDate.get(Calendar.YEAR)
                            && todayDate.get(Calendar.MONTH) == tryDate.get(Calendar.MONTH)
                            && todayDate.get(Calendar.DAY_OF_MONTH) == tryDate.get(Calendar.DAY_OF_MONTH)
                } catch (e: Exception) {
                    false
                }
            )
            // A new listener on each bind captures this record, so a recycled view reports the day
            // it now shows.
            holder.binding.root.setOnClickListener(WeatherItemClickListener(this, bean))
            holder.binding.weatherIcon.setImageResource(WeatherResMapper.getIconResId(bean.author))
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class DayTrendViewHolder(val binding: WeatherDayBindingBase) : RecyclerView.ViewHolder(binding.root)
}
