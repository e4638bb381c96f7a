/*
 * Binds one hourly reading to each column. Each bind maps the weather code to an icon through
 * WeatherResMapper, formats the temperature with formatTemperature(false) beside a separate degree
 * sign, and cuts the clock time out of dataTime. Columns are inflated from
 * item_hour_weather_layout. Binding reads only dataList, so a change the host makes shows only
 * after it notifies.
 */
package weather.home.adapter

import ai.response.HourlyWeather
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.extensions.formatTemperature
import com.lorvavel.vitiaz.weather.util.WeatherResMapper

/**
 * The home page's 24-hour row: one column an hour with its icon, temperature and "HH:mm" time.
 * The host fills dataList and minTemp/maxTemp, then notifies.
 */
class HoursAdapter(context: Context) : RecyclerView.Adapter<HoursAdapter.HourHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val dataList = ArrayList<HourlyWeather>()
    var minTemp = Int.MAX_VALUE
    var maxTemp = Int.MIN_VALUE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HourHolder(inflater.inflate(R.layout.item_hour_weather_layout, parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: HourHolder, position: Int) {
        // The position indexes dataList directly, so the list must not shrink between the
        // notification and the bind.
        val hour = dataList[position]
        holder.icon.setImageResource(WeatherResMapper.getIconResId(hour.code))
        holder.temperature.text = hour.temperature.toDouble().formatTemperature(false)
        // The unit has its own TextView and is always the degree sign, so the temperature text
        // carries only the number.
        holder.unit.text = "°"
        // dataTime is "yyyy-MM-dd HH:mm:ss"; the column shows HH:mm.
        holder.time.text = if (hour.dataTime.length >= 16) hour.dataTime.substring(11, 16) else hour.dataTime
    }

    /**
     * Looks up the four views once per inflated column so that rebinding a recycled column skips
     * findViewById.
     */
    class HourHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_weather_state)
        val temperature: TextView = view.findViewById(R.id.tv_temperature)
        val unit: TextView = view.findViewById(R.id.tv_temperature_unit)
        val time: TextView = view.findViewById(R.id.tv_time_hours)
    }
}
