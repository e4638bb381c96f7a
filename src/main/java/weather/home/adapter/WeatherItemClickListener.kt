/*
 * Passes a day item's record to the adapter's onItemClickListener, which must already be set.
 */
package weather.home.adapter

import ai.response.Record
import android.view.View

class WeatherItemClickListener(private val owner: DayTrendAdapter, private val bean: Record) :
    View.OnClickListener {
    override fun onClick(view: View) {
        owner.onItemClickListener.invoke(bean)
    }
}
