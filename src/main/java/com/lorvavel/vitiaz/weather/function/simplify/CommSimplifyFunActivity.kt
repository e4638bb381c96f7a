/*
 * Shows a short loading screen with a date title, a Lottie animation and a timed progress bar
 * while an ad loads in the background, then either shows that ad or moves straight on to the task.
 * onCreate starts the ad load into deferredAds and runs the entry animations. onResume waits for
 * that result, shows the ad or calls proceed. The function property turns the launching intent's
 * target activity name into a Function, and runTask opens the screen for a given Function. adShown
 * is set just before an ad is shown, so onDestroy releases only a loaded ad that was never used.
 */
package com.lorvavel.vitiaz.weather.function.simplify

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import coil.request.ProtoRequestConverter

import com.airbnb.lottie.LottieAnimationView
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.AdsHolder
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseTaskActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity
import com.lorvavel.vitiaz.weather.function.recall.manager.NotificationAlert
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.function.recall.result.WeatherRecallResultActivity
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import ads.AdLoaderListener
import ads.base.AdsManager
import app.binding.LoadingBinding
import launcher.CityLauncher

import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class CommSimplifyFunActivity : BaseTaskActivity() {
    /**
     * Becomes true just before show is called in onResume, which stops onDestroy from releasing
     * the holder that is on screen.
     */
    private var adShown = false

    /**
     * Assigned inside the coroutine launched in onCreate, and read by onResume and onDestroy after
     * that assignment. It resolves to null when ads are disabled for the source or no loader
     * exists.
     */
    private lateinit var deferredAds: Deferred<AdsHolder<AdLoaderListener>?>

    companion object {
        const val DEFAULT_VALUE = 0
        private const val ANIM_UPDATE_DUR = 300L
    }

    /**
     * Each required child is looked up in turn, and id is moved forward before every lookup. The
     * NullPointerException therefore names the first view that is missing. iv_icon is only checked
     * for presence and is not passed to LoadingBinding.
     */
    val binding: LoadingBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_common_simplify_fun_layout, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.ad_banner
        val adBanner = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_banner)
        if (adBanner != null) {
            id = R.id.iv_icon
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.iv_icon) != null) {
                id = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
                if (lottieView != null) {
                    id = R.id.progress
                    val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress)
                    if (progress != null) {
                        id = R.id.tv_current_time
                        val currentTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_current_time)
                        if (currentTime != null) {
                            id = R.id.tv_date
                            val dateView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
                            if (dateView != null) {
                                return@lazy LoadingBinding(
                                    view as ConstraintLayout,
                                    adBanner,
                                    lottieView,
                                    progress,
                                    currentTime,
                                    dateView
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Kept as a field so onDestroy can cancel the progress animation if it is still running.
     */
    private val animatorSet by lazy {
        AnimatorSet()
    }

    /**
     * Left empty so the back key does nothing while this screen is up.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the layout draw under a transparent status bar.
        if (window != null) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }

        setContentView(binding.rootLayout)

        //需要在任务页面上报点击事件
        val intent = intent
        // The click is reported, and the intent is handed to NotificationAlert, only when the
        // launcher set this flag.
        if (intent.getBooleanExtra("key_track_click_in_task_activity", false)) {
            RecallUtil.reportCleanClick(intent)
            NotificationAlert.instance.handleIntent(intent)
        }

        lifecycleScope.launch {
            // suspendCoroutine turns the loader's callback into the deferred's result, so every
            // path must resume cont exactly once. The disabled and null-loader paths resume with
            // null directly. Otherwise the loader's AdLoadContinuation receives cont.
            deferredAds = async {
                val source = buildTrackSource(function.adConfig.cleanFinishStandalone)

                suspendCoroutine<AdsHolder<AdLoaderListener>?> { cont ->
                    if (AdsHelper.isAdsEnabled(source, null)) {
                        val loader =
                            AdsManager.getLoader<AdLoaderListener>(source)?.apply {
                                val waterfallLoader = this as WaterfallAdsLoader<AdLoaderListener>
                                // Only a loader that is not bound to the application is given this
                                // activity.
                                if (!waterfallLoader.isApplication()) waterfallLoader.setActivity(this@CommSimplifyFunActivity)
                                waterfallLoader.setCallback(AdLoadContinuation(cont))
                                waterfallLoader.postFinish()
                            }

                        if (loader == null) cont.resume(null)
                    } else cont.resume(null)
                }
            }
        }

        val date = Date()
        // Uses the same Date for both fields: %1$tB is the full month name and %1$td is the
        // two-digit day, for example "March 05" in an English locale.
        val formattedDate = String.format(Locale.getDefault(), "%1\$tB %1\$td", date)
        binding.titleView.text = formattedDate

        // Staggered start: the animation plays at 100 ms, the title fades in at 500 ms and the
        // container fades in at 700 ms.
        binding.lottieView.postDelayed({
            binding.lottieView.playAnimation()
        }, 100)

        binding.titleView.postDelayed({
            var duration = 500L
            val animator = ObjectAnimator.ofFloat(binding.titleView, "alpha", 0f, 1f)
            animator.duration = duration
            animator.start()

        }, 500)

        binding.lottieView.postDelayed({
            fadeInView(binding.frameContainer)
        }, 700)

        // The bar goes from 0 to 80 in 300 ms, then from 80 to 90 in 700 ms, so it rests at 90
        // after about one second. It never reaches 100 here.
        val valueAnim1 = ValueAnimator.ofInt(0, 80)
        valueAnim1.apply {
            setDuration(ANIM_UPDATE_DUR)
            addUpdateListener {
                if (it.animatedValue is Int) {
                    binding.progressBar.progress = it.animatedValue as Int
                }
            }
        }

        val valueAnim2 = ValueAnimator.ofInt(80, 90)
        valueAnim2.apply {
            setDuration(700)
            addUpdateListener {
                if (it.animatedValue is Int) {
                    binding.progressBar.progress = it.animatedValue as Int
                }
            }
        }

        // playSequentially starts valueAnim2 only after valueAnim1 ends, so the two ranges do not
        // fight over progress.
        animatorSet.playSequentially(valueAnim1, valueAnim2)
        animatorSet.start()

        val args = HashMap<String, Any>()
        // This map takes from_recall and from_finish from the activity's flags.
        args["source"] = function.trackSource
        args["from_recall"] = isFromRecall
        args["from_finish"] = isFromRecommend
        ProtoRequestConverter.A("event_processing_page_show", args, null)

        val funcName = function.trackSource
        val eventParams = HashMap<String, Any>()
        // WEATHER_CITY is sent as "no_city" and every other function sends its trackSource.
        // from_recall is always true and from_recom always false in this map.
        eventParams["source"] = if (function == Function.WEATHER_CITY) "no_city" else funcName
        eventParams["from_recall"] = true
        eventParams["from_recom"] = false
        ProtoRequestConverter.A("event_recall_loading_page_show", eventParams, null)
    }

    /**
     * Sets alpha on every frame from 0 to 1 over 500 ms. The first frame sets the view to 0
     * whatever its current alpha is.
     */
    fun fadeInView(view: View) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 500

        animator.addUpdateListener { valueAnimator ->
            val alpha = valueAnimator.animatedValue as Float
            view.alpha = alpha
        }
        animator.start()
    }

    override fun onDestroy() {
        animatorSet.cancel()
        // The check runs later on the main thread. Only a completed deferred with a holder that
        // was never shown gets released. A load that is still running is not touched.
        GlobalScope.launch(Dispatchers.Main) {
            if (deferredAds.isCompleted) {
                deferredAds.getCompleted()?.takeIf { it != null && !adShown }?.release()
            }
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // If the keyguard is locked after the first 500 ms pause, this launch ends with
            // neither an ad nor proceed.
            delay(500)
            if (RecallUtil.isKeyguardLocked()) return@launch

            delay(500)
            try {
                // The 20 second limit applies to the wait for the load. On timeout proceed runs. A
                // null holder also leads to proceed, and so does an exception while showing. A
                // locked keyguard after the await, or an activity that is no longer alive, leaves
                // the screen as it is.
                withTimeout(20000) {
                    val holder = deferredAds.await()
                    if (RecallUtil.isKeyguardLocked()) {
                        return@withTimeout
                    }

                    holder?.let {
                        try {
                            if (SystemInfo.isActivityAlive(this@CommSimplifyFunActivity)) {
                                // The callback is attached and adShown is set before show, so both
                                // are in place before the ad appears.
                                holder.get()?.setCallback(SimplifyAdListener(this@CommSimplifyFunActivity))
                                adShown = true
                                holder.get()?.show(this@CommSimplifyFunActivity)
                            }
                        } catch (e: Exception) {
                            proceed()
                        }
                    } ?: proceed()
                }
            } catch (e: TimeoutCancellationException) {
                proceed()
            }
        }
    }

    /** Without an ad to show, or when waiting for one times out, the task runs straight away. */
    private fun proceed() {
        // finishWithTask comes from BaseTaskActivity.
        finishWithTask()
    }

    //recall 类型的任务处理
    override val function: Function get() {
        val targetActivity = intent?.getStringExtra("key_recall_target_activity")
        if (targetActivity != null) {
            return when {
                TextUtils.equals(targetActivity, "com.lorvavel.vitiaz.weather.main.MainActivity") ->
                    Function.WEATHER_CITY

                TextUtils.equals(targetActivity, "com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity") ->
                    Function.WEATHER_HOUR

                TextUtils.equals(targetActivity, "com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity") ->
                    Function.WEATHER_FIFTEENTH

                TextUtils.equals(targetActivity, "com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity") ->
                    Function.WEATHER_WIND

                TextUtils.equals(targetActivity, "com.lorvavel.vitiaz.weather.function.rainfall.RainFallActivity") ->
                    Function.WEATHER_PRECIPITATION

                TextUtils.equals(targetActivity, "com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity") ->
                    Function.WEATHER_AI

                else ->
                    Function.NULL
            }
        }

        return Function.NULL
    }

    /**
     * WEATHER_AI and the five weather types each open a screen. Any other type, Function.NULL
     * included, starts nothing here.
     */
    override fun runTask(type: Function) {
        when {
            type == Function.WEATHER_AI -> {
                startActivity(Intent(this, AIOutfitPlannerActivity::class.java).apply {
                    // FLAG_ACTIVITY_CLEAR_TOP replaces the intent's flags rather than adding to
                    // them. The extras mark this as a recall launch and not a recommendation.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("key_is_from_recall", true)
                    putExtra("key_is_from_recommend", false)
                })
            }

            type == Function.WEATHER_CITY || type == Function.WEATHER_HOUR
                    || type == Function.WEATHER_FIFTEENTH || type == Function.WEATHER_WIND
                    || type == Function.WEATHER_PRECIPITATION -> {
                // WEATHER_CITY always goes through CityLauncher. The other four types first check
                // whether WeatherUtil.getAllTitles() is empty.
                if (type == Function.WEATHER_CITY) {
                    CityLauncher.launch(this@CommSimplifyFunActivity, type, true, false)
                } else if (WeatherUtil.getAllTitles().isEmpty()) {
                    // With no titles, MainActivity is started through its recall entry point
                    // instead of the result screen.
                    MainActivity.startFromRecall(this, true)
                } else {
                    startActivity(Intent(
                        this,
                        WeatherRecallResultActivity::class.java
                    ).apply {
                        // The result screen is told which Function to show through "extra_type".
                        putExtra("extra_type", type)
                    })
                }
            }
        }
    }
}
