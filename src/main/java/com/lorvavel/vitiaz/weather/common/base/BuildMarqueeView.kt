/*
 * Reads a JSON array of tips from the multiprocess "page_default" preferences on the IO dispatcher
 * and turns each entry into a TipItem. Back on the caller's context, it builds a TipsMarqueeView
 * wired to TipsMarqueeCallback, adds it full-width to `parent` and passes it the list, or null if
 * reading failed.
 */
package com.lorvavel.vitiaz.weather.common.base

import android.view.ViewGroup
import com.lorvavel.vitiaz.weather.main.tips.TipItem
import com.lorvavel.vitiaz.weather.widget.TipsMarqueeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.multiprocess.MultiProcessPreferences
import org.json.JSONArray
import org.json.JSONObject
import prefs.PrefsManager

suspend fun buildMarqueeView(activity : BaseTaskActivity, parent : ViewGroup) {
  val data = withContext(Dispatchers.IO) {
    try {
      val tipsList = mutableListOf<TipItem>()

      // The empty-string default makes JSONArray throw, so a missing key yields null data.
      val tips = (PrefsManager.getInstance(activity).getPreferences("page_default") as MultiProcessPreferences).getString("main_tips", "")
      val tipsArray = JSONArray(tips)

      val length = tipsArray.length()
      for (index in 0 until length) {
        // A missing title or url throws and discards the whole list, not just that entry.
        val title = JSONObject(tipsArray.get(index).toString()).getString("title")
        val url = JSONObject(tipsArray.get(index).toString()).getString("url")
        tipsList.add(TipItem(title, 0, url))
      }

      return@withContext tipsList
    } catch (e: Exception) {
      e.printStackTrace()
    }

    return@withContext null
  }

  // This runs after withContext returns, on the caller's dispatcher, which must be the main thread
  // to create views.
  val tipsMarqueeView = TipsMarqueeView(activity)
  tipsMarqueeView.setMarqueeCallback(TipsMarqueeCallback(activity, tipsMarqueeView))
  parent.addView(tipsMarqueeView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
  tipsMarqueeView.setTipsData(data)
}
