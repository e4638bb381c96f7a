/*
 * Click handler that passes the stored item's function type and the clicked view's context to the
 * binder's openRecall.
 */
package com.lorvavel.vitiaz.weather.function.recall.result.adapter

import android.view.View
import weather.bean.WeatherRecommendBigBean

class RecommendItemClickListener(
    private val adapter: RecommendBigItemBinder,
    private val item: WeatherRecommendBigBean
): View.OnClickListener {

    override fun onClick(v: View) {
        val functionType = item.type
        adapter.openRecall(functionType, v.context)
    }
}
