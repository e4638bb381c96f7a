/*
 * Handles a click in one of two ways chosen by type. Type 0 treats target as a NewsDialogFragment
 * and item as a Record. Any other value treats them as a ResultItemBinder and a
 * WeatherRecommendBean. A pair that does not match its type throws ClassCastException at the cast.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.os.Bundle
import android.view.View
import app.message.Record
import weather.bean.WeatherRecommendBean
import com.lorvavel.vitiaz.weather.function.recall.result.adapter.ResultItemBinder

class ActionClickListener(
    private val target: Any, private val item: Any, private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as NewsDialogFragment
                val news = item as Record
                fragment.reportClick(news, "confirm")
                val bundle = Bundle()
                // The confirm event is already reported, so it is sent even when a detached
                // fragment skips the start.
                fragment.context?.let { TrampolineActivity.start2(it, bundle, news) }
                fragment.activity?.finish()
            }

            else -> (target as ResultItemBinder<*, *>).openRecall(
                (item as WeatherRecommendBean).type, v.context
            )
        }
    }
}
