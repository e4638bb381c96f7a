/*
 * Handles a tip click by replacing any open tips dialog with a new TipsDialogFragment and pausing
 * the marquee. Confirming opens TipsWebActivity with the tip's url and title under the activity's
 * track source and then finishes the activity. Cancelling restarts the marquee.
 */
package com.lorvavel.vitiaz.weather.common.base

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lorvavel.vitiaz.weather.function.web.TipsWebActivity
import com.lorvavel.vitiaz.weather.main.tips.TipItem
import com.lorvavel.vitiaz.weather.widget.TipsMarqueeView
import app.clicks.TipsDialogFragment

class TipsMarqueeCallback(
  private val activity: BaseTaskActivity,
  private val marqueeView: TipsMarqueeView
) : TipsMarqueeView.OnItemClickListener {

  override fun onItemClick(item: TipItem) {
    val fm = activity.supportFragmentManager
    (fm.findFragmentByTag("tips_dialog") as? DialogFragment)?.let {
      try {
        it.dismissAllowingStateLoss()
      } catch (e: Exception) {
      }
    }

    try {
      val dialog = TipsDialogFragment().apply {
        arguments = bundleOf("key_source" to this@TipsMarqueeCallback.activity.function.identity)
      }
      // Stopped before showing; only onCancel starts it again.
      marqueeView.stopMarquee()
      dialog.show(activity.supportFragmentManager, "tips_dialog")
      dialog.callback = {
        TipsWebActivity.launch(
            activity,
            item.url,
            "processing",
            activity.buildTrackSource(activity.function.adConfig.cleanFinishStandalone),
            item.title
        )

        activity.finish()
      }

      dialog.onCancel = {
        marqueeView.startMarquee()
      }
    } catch (e: Exception) {
    }
  }
}
