/*
 * Handles a tap on one news row: a background coroutine reports the tap through NewsRepository,
 * while the main thread opens TrampolineActivity with the row's newsInfo and, when the adapter's
 * context is NewsActivity, shows the event and closes that activity. The adapter and the position
 * captured at bind time are read again only when the tap happens.
 */
package com.lorvavel.vitiaz.weather.function.news.view

import android.os.Bundle
import android.view.View
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.api.NewsRepository
import com.lorvavel.vitiaz.weather.function.news.NewsActivity
import com.lorvavel.vitiaz.weather.function.news.TrampolineActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NewsItemClickListener(val adapter: ScrollRecyclerViewAdapter, val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {

        // report the click in the background
        GlobalScope.launch {
            // This runs on GlobalScope and is not tied to any screen, so the report can still
            // complete after NewsActivity is finished below. A row with null newsInfo sends no
            // report.
            val residentNewsBean = adapter.items[position].newsInfo
            if (residentNewsBean != null) {
                val newsRepository = NewsRepository(App.getInstance())
                newsRepository.reportNewsAction(
                    residentNewsBean.timestamp,
                    residentNewsBean.updatedAt,
                    32
                )
            }
        }
        val options = Bundle()
        TrampolineActivity.start2(adapter.mContext, options, adapter.items[position].newsInfo)
        val context = adapter.mContext
        if (context is NewsActivity) {
            adapter.items[position].newsInfo?.let { context.showEvent(it, "dialog") }
            context.finish()
        }

    }
}
