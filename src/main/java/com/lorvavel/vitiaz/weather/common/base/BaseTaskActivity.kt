/*
 * Abstract base for a single-task screen. onCreate reads origin and flag extras from the launching
 * intent, handles notification launches, may fire a tracker event, and, when ads are supported,
 * asks a waterfall loader for the source-prefixed placement to post its finish. Subclasses supply
 * `function` and `runTask`; finishWithTask or executeFinishTask runs the task and then finishes.
 * Back presses show a BackInterceptDialog, and its cancel callback sets bit 1 in `flags`, opens
 * MainActivity and finishes; that bit turns finishWithTask into a no-op.
 */
package com.lorvavel.vitiaz.weather.common.base

import ads.base.AdsManager
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.recall.manager.NotificationAlert
import com.lorvavel.vitiaz.weather.function.simplify.CommSimplifyFunActivity
import com.lorvavel.vitiaz.weather.main.MainActivity
import app.clicks.BackInterceptDialog

abstract class BaseTaskActivity : ProcessObservingActivity() {

  var isFromRecall = false
  var isFromRecommend = false
  /**
   * Bit set: the intent's key_flag bits are OR-ed in at creation, and backCallback adds bit 1.
   */
  var flags = FLAG_NONE

  abstract val function: Function

  /**
   * Returns false for CommSimplifyFunActivity, so those screens skip the ad loader step in
   * onCreate; subclasses may override this.
   */
  open fun supportsAds(): Boolean {
    if (this is CommSimplifyFunActivity) {
      return false
    }
    return true
  }

  abstract fun runTask(function: Function)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    intent?.run {
      if (hasExtra("key_flag")) {
        // OR-ing adds the intent's bits and never clears bits that are already set.
        this@BaseTaskActivity.flags = this@BaseTaskActivity.flags or getIntExtra("key_flag", FLAG_NONE)
      }

      if (hasExtra("key_is_from_recall")) {
        isFromRecall = getBooleanExtra("key_is_from_recall", false)
      }

      if (hasExtra("key_is_from_recommend")) {
        isFromRecommend = getBooleanExtra("key_is_from_recommend", false)
      }
    }

    handleNotificationIntent(intent)

    // The tracker call runs only when the event, property and source extras are all present; if
    // any one is missing, nothing is sent.
    intent.getStringExtra("key_need_tracker_event")?.let { event ->
      intent.getStringExtra("key_need_tracker_property")?.let { property ->
        intent.getStringExtra("key_need_tracker_source")?.let { source ->
          ProtoRequestConverter.z(event, property, source, null)
        }
      }
    }

    if (supportsAds()) {
      // A null placement gives a null source, which skips the ad branch.
      val trackSource = buildTrackSource(function.adConfig.cleanFinishStandalone)
      if (!trackSource.isNullOrEmpty() && AdsHelper.isAdsEnabled(trackSource, null)) {
        if (SystemInfo.isActivityAlive(this)) {
          val adsLoader = AdsManager.getLoader<MideVex>(trackSource) as WaterfallAdsLoader<*>?
          adsLoader?.apply {
            // Only a loader that is not application-scoped gets this activity attached before
            // postFinish.
            if (!isApplication()) {
              setActivity(this@BaseTaskActivity)
            }

            postFinish()
          }
        }
      }
    }
  }

  final override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    handleNotificationIntent(intent)
  }

  /**
   * The dialog is restored by the fragment manager, but its callback lambda is not, so it is
   * attached again here.
   */
  final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)

    (supportFragmentManager.findFragmentByTag("back_dialog") as? BackInterceptDialog)?.let {
      it.cancelCallback = backCallback
    }
  }

  final override fun onSaveInstanceState(outState: Bundle) {
    outState.putBoolean("key_is_from_restore", true)
    super.onSaveInstanceState(outState)
  }

  /**
   * Any dialog already showing is dismissed first, so only one exists. super is never called, so
   * Back does not close the activity directly.
   */
  override fun onBackPressed() {
    (supportFragmentManager.findFragmentByTag("back_dialog") as? DialogFragment)?.let {
      try {
        it.dismissAllowingStateLoss()
      } catch (ignore: Exception) {
      }
    }

    val dialog = BackInterceptDialog().apply {
      arguments = Bundle().also {
        it.putString("key_source", function.trackSource)
        it.putBoolean("key_is_from_recall", isFromRecall)
        it.putBoolean("key_is_from_recommend", isFromRecommend)
      }
    }

    try {
      dialog.show(supportFragmentManager, "back_dialog")
    } catch (e: Exception) {
    }

    // This is set after show; show only queues the transaction, so the callback is in place before
    // the user can cancel.
    dialog.cancelCallback = backCallback
  }

  fun finishWithTask() {
    // Flag 1: the task has already been finished and the user was sent back to the main screen
    if (flags and 1 == 1) {
      return
    }

    if (SystemInfo.isActivityAlive(this)) {
      runTask(function)
      finish()
    }
  }

  /**
   * For example, "abc" becomes "recall_abc" when opened from recall. Recall wins over recommend
   * when both are true, and "main_" is the fallback.
   */
  fun buildTrackSource(placementId: String?): String? {
    return placementId?.let {
      if (isFromRecall) {
        "recall_$it"
      } else if (isFromRecommend) {
        "recom_$it"
      } else {
        "main_$it"
      }
    }
  }

  /**
   * Called from both onCreate and onNewIntent, so fresh launches and re-delivered intents are
   * handled alike; -1 is the default when an extra is missing.
   */
  fun handleNotificationIntent(intent: Intent?) {
    intent ?: return
    val flag = intent.getIntExtra("key_flag", -1)
    // Flag 8: opened from a notification, which is dismissed and handed to the alert manager
    if (flag == 8) {
      val id = intent.getIntExtra("key_notify_id", -1)
      if (id != -1) {
        try {
          NotificationManagerCompat.from(this).cancel(id)
        } catch (ignore: Exception) {
        }
      }

      NotificationAlert.instance.handleIntent(intent)
    }
  }

  /**
   * Sets bit 1 before finishing, so any later finishWithTask call returns without running the
   * task.
   */
  val backCallback: () -> Unit = {
    flags = flags or 1
    MainActivity.start(this)
    finish()
  }

  companion object {
    private const val FLAG_NONE = 0
  }
}
