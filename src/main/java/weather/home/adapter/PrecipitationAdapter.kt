/*
 * Binds one daily Record to each column. The record's sold value becomes both the percentage text
 * and the bar's progress. Its notes feed the weekday label through SharedHelpers.x and also supply
 * the shown date. Columns are inflated from item_precipitation_weather_layout, and the host fills
 * dataList and then notifies.
 */
package weather.home.adapter

import ai.response.Record
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.home.widget.RainfallProbabilityView

/**
 * The home page's precipitation row: a column a day with its rain chance (sold, the day's) as a
 * bar and a percentage, and the date from notes (yyyy-MM-dd).
 */
class PrecipitationAdapter(context: Context) : RecyclerView.Adapter<PrecipitationAdapter.DayHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    val dataList = ArrayList<Record>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayHolder(inflater.inflate(R.layout.item_precipitation_weather_layout, parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = dataList[position]
        holder.value.text = "${day.sold}%"
        // The same sold value drives the bar and the text, so the two always agree.
        holder.progress.setProgress(day.sold)
        holder.week.text = kotlin.reflect.SharedHelpers.x(day.notes, true)
        // Characters 5 to 9 of a yyyy-MM-dd note are its MM-dd part. A null note, or one shorter
        // than 10 characters, is shown as it is.
        holder.time.text = if (day.notes != null && day.notes.length >= 10) day.notes.substring(5, 10) else day.notes
    }

    class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
        val value: TextView = view.findViewById(R.id.tv_precipitation_value)
        val progress: RainfallProbabilityView = view.findViewById(R.id.progress)
        val week: TextView = view.findViewById(R.id.tv_week)
        val time: TextView = view.findViewById(R.id.tv_time)
    }
}
