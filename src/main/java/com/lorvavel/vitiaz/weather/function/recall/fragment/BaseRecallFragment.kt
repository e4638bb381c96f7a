/*
 * Shared base for recall dialog fragments. Subclasses fill their views in bindContent using the
 * helpers here, and user actions end in one of three exits: onSettingClick reports a "setting"
 * recall and opens SettingsActivity, finishWithClean launches the intent held in recallInfo and
 * may report a "clean" recall, and dismiss closes the dialog. The activity-scoped
 * RecallHostViewModel holds the shared state, and its hasNavigated flag limits each dialog to one
 * navigation. A countdown started by bindCountdownText is kept in countDownJob, can call
 * finishWithClean by itself, and is cancelled by dismiss.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.AbstractFragment
import com.lorvavel.vitiaz.weather.function.recall.RecallHostActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallData
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallDialogConfigEntity
import com.lorvavel.vitiaz.weather.function.settings.SettingsActivity
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import config.ConfigStore
import prefs.PrefsManager

abstract class BaseRecallFragment : AbstractFragment() {
    /**
     * Scoped to the host activity, so all recall fragments in it share one RecallHostViewModel.
     * Reading it before the fragment is attached to an activity throws, which is why each use
     * below wraps it in try/catch and falls back to null.
     */
    val recallViewModel by activityViewModels<RecallHostViewModel>()

    /**
     * Set by bindCountdownText so that dismiss can cancel it. It is null when no countdown runs,
     * including when the configured time was zero or less.
     */
    var countDownJob: Job? = null
    /**
     * Boolean key read from ConfigStore by updateLogoVisibility; a missing key counts as false.
     */
    val logoShowKey = "recall_alert_logo_show"

    /**
     * Implemented by each concrete dialog to fill its views.
     */
    abstract fun bindContent()

    /**
     * Reports the recall before anything else, so the report is sent even when navigation is
     * skipped. SharedHelpers.D(this) runs at the end in every case.
     */
    fun onSettingClick() {
        sendRecall("setting")
        val model = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (model != null) {
            val currentActivity = activity
            // Only one navigation is allowed per recall dialog
            if (!model.hasNavigated && currentActivity != null && SystemInfo.isActivityAlive(currentActivity)) {
                try {
                    model.onNavigate(currentActivity)
                    currentActivity.startActivity(Intent(currentActivity, SettingsActivity::class.java))
                } catch (e: Exception) {
                } finally {
                    // Set in finally so that a failed onNavigate or startActivity still uses up
                    // the single navigation, and a second click cannot retry it.
                    model.hasNavigated = true
                }
            }
        }
        SharedHelpers.D(this)
    }

    /**
     * Closes through the transition path of dismiss, so a configured closeDetainment is still
     * honoured.
     */
    fun onLaterClick() {
        sendRecall("later")
        dismiss(exitWithTransition = true)
    }

    /**
     * Loads through the shared GIF-capable loader. data.icon is shown while loading and when
     * loading fails, and binding to viewLifecycleOwner cancels the request when the fragment's
     * view is destroyed.
     */
    fun loadImage(view: ImageView, data: RecallData) {
        val url = data.content.iconUrl
        val request = ImageRequest.Builder(view.context)
            .data(url)
            .target(view)
            .lifecycle(viewLifecycleOwner)
            .placeholder(data.icon)
            .error(data.icon)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * If the view model cannot be obtained, the report is dropped without an error.
     */
    fun sendRecall(recallType: String, logoShow: Boolean = false) {
        val model = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        model?.sendRecall(recallType, logoShow)
    }

    /**
     * Cancels the countdown first so it cannot call finishWithClean while the dialog is closing.
     * With a transition and a non-null closeDetainment in recallState, a RecallHostActivity host
     * is asked to run showDtmtFragment instead of SharedHelpers.D.
     */
    fun dismiss(exitWithTransition: Boolean) {
        countDownJob?.cancel(null)
        if (!exitWithTransition) {
            SharedHelpers.D(this)
        } else {
            val model = try {
                recallViewModel
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val rs = model?.recallState?.value
            if (rs?.closeDetainment != null) {
                (activity as? RecallHostActivity)?.showDtmtFragment()
            } else {
                SharedHelpers.D(this)
            }
        }
    }

    /**
     * showRecall is passed to the "clean" report, isAutoSend decides whether that report is sent,
     * and cancelTask decides whether action code 8 is reported to RecallAlertManager.
     */
    fun finishWithClean(
        showRecall: Boolean = false,
        isAutoSend: Boolean = true,
        cancelTask: Boolean = true
    ) {
        val model = try {
            recallViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (model != null) {
            val currentActivity = activity
            // Only one navigation is allowed per recall dialog
            if (!model.hasNavigated && currentActivity != null && SystemInfo.isActivityAlive(currentActivity)) {
                try {
                    // When recallInfo holds no value, onNavigate and startActivity are skipped.
                    // The "clean" report is still sent and hasNavigated is still set.
                    model.recallInfo.value?.let {
                        model.onNavigate(currentActivity)
                        currentActivity.startActivity(it.intent)
                    }
                    if (isAutoSend) {
                        model.sendRecall("clean", showRecall)
                    }
                    if (cancelTask) {
                        model.recallInfo.value?.let {
                            RecallAlertManager.instance
                                .reportContentAction(it.content, 8)
                        }
                    }
                } catch (e: Exception) {
                } finally {
                    model.hasNavigated = true
                }
            }
        }
        SharedHelpers.D(this)
    }

    // The extension forms the templates call the helpers in.
    @JvmName("updateLogoVisibilityExt") fun View.updateLogoVisibility() = updateLogoVisibility(this)
    @JvmName("loadImageExt") fun ImageView.loadImage(data: RecallData) = loadImage(this, data)
    @JvmName("bindCountdownTextExt") fun TextView.bindCountdownText(data: RecallData, config: RecallDialogConfigEntity) =
        bindCountdownText(this, data, config)
    @JvmName("playEnterAnimationExt") fun View.playEnterAnimation() = playEnterAnimation(this)

    // The names the click dispatchers (app/clicks) call. On a confirm button or the card they open
    // the function (finishWithClean; the two-flag forms pass showRecall and isAutoSend); the
    // one-flag forms close like dismiss; onConfirmClick on the settings icon opens the settings.
    open fun closeRecall() = finishWithClean()
    fun closeRecall(exitWithTransition: Boolean) = dismiss(exitWithTransition)
    fun finishRecall(exitWithTransition: Boolean) = dismiss(exitWithTransition)
    fun exitPage(exitWithTransition: Boolean) = dismiss(exitWithTransition)
    /**
     * Unlike dismiss(Boolean), this overload with no arguments goes through finishWithClean with
     * its defaults, so it opens the recall intent instead of only closing.
     */
    fun dismiss() = finishWithClean()
    fun dismissRecall() = finishWithClean()
    fun closePage() = finishWithClean()
    fun cancelAction2() = finishWithClean()
    open fun onCloseClick() = finishWithClean()
    fun onGetStartedClick() = finishWithClean()
    fun openContent() = finishWithClean()
    /**
     * Arguments pass by position: byUser becomes showRecall and closedByCrossButton becomes
     * isAutoSend.
     */
    fun dismiss(byUser: Boolean, closedByCrossButton: Boolean) = finishWithClean(byUser, closedByCrossButton)
    fun dismissRecall(showRecall: Boolean, isAutoSend: Boolean) = finishWithClean(showRecall, isAutoSend)
    fun closePage(showRecall: Boolean, isAutoSend: Boolean) = finishWithClean(showRecall, isAutoSend)
    fun cancelAction2(showRecall: Boolean, isAutoSend: Boolean) = finishWithClean(showRecall, isAutoSend)
    /**
     * Also positional: isExit becomes showRecall and isPositive becomes isAutoSend. The defaults
     * match finishWithClean's own defaults of false and true.
     */
    fun finalTrackOperation(isExit: Boolean = false, isPositive: Boolean = true) = finishWithClean(isExit, isPositive)
    open fun onConfirmClick() = onSettingClick()
    fun onContentClick() = onSettingClick()

    /**
     * The animation resource is reloaded on every call.
     */
    fun playEnterAnimation(view: View) {
        val bottomInAnim = AnimationUtils.loadAnimation(view.context, R.anim.recall_fragment_bottom_in)
        view.startAnimation(bottomInAnim)
    }

    /**
     * Does nothing when the fragment has no context. Otherwise it calls ProtoRequestConverter.x or
     * t on the view, depending on the stored flag.
     */
    fun updateLogoVisibility(imageView: View) {
        context?.let { ctx ->
            val configStore: ConfigStore =
                PrefsManager.getInstance(ctx).configStore
            val showInLogo = configStore.getBoolean(logoShowKey, false)
            if (showInLogo) {
                ProtoRequestConverter.x(imageView)
            } else {
                ProtoRequestConverter.t(imageView)
            }
        }
    }

    /**
     * Without an automaticClean config, the text is the static data.content.positive and no
     * countdown starts. Otherwise the text is rebuilt each second from clean.positive, and
     * reaching the end calls finishWithClean(showRecall = true).
     */
    fun bindCountdownText(
        textView: TextView,
        data: RecallData,
        config: RecallDialogConfigEntity
    ) {
        val clean = config.automaticClean
        if (clean == null) {
            textView.text = data.content.positive
            return
        }
        // Held weakly so the coroutine does not keep a destroyed view alive. Once the view is
        // gone, updates are skipped, but the countdown still runs to its end.
        val weakRef = WeakReference(textView)
        val time = clean.time
        val dismiss: (Int) -> Unit = { time ->
            weakRef.get()?.let { tv ->
                val positive = clean.positive
                if (positive.isNullOrEmpty()) {
                    tv.text = ""
                } else {
                    // Matches lowercase placeholders such as {count_down}. Only {count_down} is
                    // replaced, with the seconds left; other placeholders stay in the text
                    // unchanged.
                    val pattern = Pattern.compile("\\{([a-z_]*)\\}")
                    val matcher = pattern.matcher(positive)
                    val sb = StringBuffer()
                    var pos = -1
                    while (matcher.find()) {
                        val key = matcher.group()
                        when (key) {
                            "{count_down}" -> {
                                matcher.appendReplacement(sb, time.toString())
                                pos = matcher.end()
                            }

                            else -> {
                                // no-op
                            }
                        }
                    }
                    // pos stays -1 when no {count_down} occurred, so the whole template is shown
                    // as is. Otherwise only the text after the last replacement is missing. For
                    // "Closing in {count_down}s" at 5, sb holds "Closing in 5", and appending the
                    // tail "s" gives "Closing in 5s".
                    if (pos == -1) {
                        sb.append(positive)
                    } else if (pos < positive.length) {
                        sb.append(positive.substring(pos))
                    }
                    tv.text = sb.toString()
                }
            }
        }
        // A time of zero or less closes at once and leaves no job to cancel.
        countDownJob = if (time <= 0) {
            finishWithClean(showRecall = true)
            null
        } else {
            // Runs on lifecycleScope with time 3 as follows: the text shows 3, 2 and 1 a second
            // apart, and finishWithClean runs about three seconds after the start. Cancellation
            // through dismiss or the lifecycle stops both the updates and the final call.
            lifecycleScope.launch(Dispatchers.Main) {
                for (i in time downTo 1) {
                    if (!isActive) return@launch
                    dismiss(i)
                    delay(1_000L)
                }
                if (isActive) {
                    finishWithClean(showRecall = true)
                }
            }
        }
    }

    companion object {
        /**
         * A single loader in the companion object, built on the application instance and shared by
         * every instance of this class. GIF decoding is added so animated icons can be decoded.
         */
        val imageLoader = ImageLoader.Builder(App.instance).components {
            add(GifDecoder.Factory())
        }.build()
    }
}
