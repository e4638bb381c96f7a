/*
 * Adapter for the wind row's day columns. setList replaces dataList with the given days and
 * redraws every column. Each bind fills the weekday from SharedHelpers.x applied to the day's
 * notes and takes the date from the same notes. Columns inflate item_wind_top with the parent's
 * context.
 */
package weather.home.adapter

import ai.response.Record
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvavel.vitiaz.R

/**
 * The home page's wind row: a column a day with its weekday and date; WindDailyItemDecorator
 * draws the wind of the same days over it.
 */
class WindDataHolder : RecyclerView.Adapter<WindDataHolder.DayHolder>() {
    val dataList = ArrayList<Record>()

    fun setList(list: List<Record>) {
        dataList.clear()
        dataList.addAll(list)
        // notifyDataSetChanged is used because the whole list may change length and content at
        // once.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wind_top, parent, false))

    override fun getItemCount() = dataList.size

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = dataList[position]
        holder.week.text = kotlin.reflect.SharedHelpers.x(day.notes, true)
        // Characters 5 to 9 of a yyyy-MM-dd note give MM-dd. A null note, or one shorter than 10
        // characters, is shown unchanged.
        holder.date.text = if (day.notes != null && day.notes.length >= 10) day.notes.substring(5, 10) else day.notes
    }

    class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.tv_date)
        val week: TextView = view.findViewById(R.id.tv_week)
    }
}
