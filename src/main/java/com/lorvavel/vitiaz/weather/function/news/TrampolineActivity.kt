/*
 * Shows a loading screen while a recall news item is opened, then hands off to NewsDetailActivity
 * and finishes. onCreate reads the Record and extras from the intent, reports a loading event,
 * handles notification extras and starts the fade, Lottie and progress animations. Once the
 * activity is resumed it registers in RecallAdsManager.openAdsCallbacks, picks a timeout of 8000
 * ms when an ad is loaded or loading, else 3000 ms, and launches adJob, which ends in
 * openNewsDetail. Ad load success or failure leads to runNextAction, or is deferred through
 * nextPending until onResume. onDestroy releases the shared loader and unregisters this activity.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.LoadingBinding2
import app.message.Record
import coil.decode.AppHelper
import coil.request.ProtoRequestConverter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.recall.manager.NotificationAlert
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.PrefsManager
import prefs.multiprocess.MultiProcessPreferences
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs
import ads.AdLoaderListener
import ads.base.AdsManager

/**
 * ## About Trampoline
 * 真正加載耗時任務完成之前，加載時轉場的 Activity.
 */
class TrampolineActivity : AppCompatActivity(), AdCallback {

    /**
     * Assigned in onCreate before setContentView, so it must not be read before onCreate runs.
     */
    lateinit var binding: LoadingBinding2
    /**
     * Created lazily on first use; onDestroy cancels it so its update listeners stop touching the
     * views.
     */
    val animatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    /**
     * Null when extra_tr_data is missing or not a Record; openNewsDetail then starts nothing and
     * only finishes.
     */
    private var recallData: Record? = null
    private var extendData: Bundle? = null
    /**
     * The timeout job from the resumed block; runNextAction cancels it once it has handed an ad to
     * be shown.
     */
    private var adJob: Job? = null
    /**
     * Wall-clock start of onCreate, which runNextAction uses to enforce the minimum time on
     * screen.
     */
    private var startTime: Long = 0
    private var resumed = false
    /**
     * Set when an ad result or show arrives while paused, so onResume can rerun runNextAction.
     */
    private var nextPending = false
    /**
     * One key serves both the ads-enabled check and the loader lookup.
     */
    private val adPage = "hotspot_recall_standalone"
    private var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startTime = System.currentTimeMillis()
        val contentView = layoutInflater.inflate(R.layout.activity_trampoline_news, null, false)
        // Bind the required views; the first missing one is reported by its resource name.
        binding = run {
            // id always holds the view currently being looked up. iv_icon is only checked for
            // presence and is not stored in the binding.
            var id = R.id.iv_icon
            if (ViewBindings.findChildViewById<LottieAnimationView>(contentView, id) != null) {
                id = R.id.lottie_view
                val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(contentView, id)
                if (lottieView != null) {
                    id = R.id.progress
                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(contentView, id)
                    if (progressBar != null) {
                        id = R.id.tv_current_time
                        val currentTimeView = ViewBindings.findChildViewById<TextView>(contentView, id)
                        if (currentTimeView != null) {
                            id = R.id.tv_date
                            val dateView = ViewBindings.findChildViewById<TextView>(contentView, id)
                            if (dateView != null) {
                                return@run LoadingBinding2(
                                    contentView as ConstraintLayout,
                                    lottieView,
                                    progressBar,
                                    currentTimeView,
                                    dateView
                                )
                            }
                        }
                    }
                }
            }
            // Thrown from onCreate, so a layout without one of these IDs crashes the activity at
            // start.
            throw NullPointerException(
                "Missing required view with ID: " + contentView.resources.getResourceName(id)
            )
        }
        setContentView(binding.rootLayout)
        AppHelper.y(this)

        intent?.run {
            // May be null; openNewsDetail then creates a fresh Bundle.
            extendData = getBundleExtra("extra_extend_data")

            val parcelable = getParcelableExtra<Parcelable>("extra_tr_data")
            // Safe cast: an extra of another Parcelable type yields null instead of throwing.
            recallData = parcelable as? Record
            source = getStringExtra("source") ?: ""

            // Every value falls back to an empty string, so missing Record fields still send all
            // six keys.
            val params = HashMap<String, String>()
            params["id"] = recallData?.timestamp?.toString() ?: ""
            params["title"] = recallData?.title ?: ""
            params["url"] = recallData?.subtitle ?: ""
            params["source"] = source
            params["template_ID"] = recallData?.updatedAt?.toString() ?: ""
            params["category"] = recallData?.notes ?: ""
            ProtoRequestConverter.A("event_hotspot_loading_show", params, this@TrampolineActivity)

            // Flag 8 with a key_notify_id other than the -1 default removes that notification
            // before NotificationAlert handles the intent.
            if (intent.getIntExtra("key_flag", -1) == 8) {
                val nid = intent.getIntExtra("key_notify_id", -1)
                if (-1 != nid) {
                    // Errors from cancel are ignored so the loading screen still proceeds.
                    try {
                        NotificationManagerCompat.from(this@TrampolineActivity)
                            .cancel(nid)
                    } catch (_: Exception) {
                    }
                }

                NotificationAlert.instance
                    .handleIntent(intent)
            }
        }


        // Inside apply, this is the Intent, so the helpers receive the launching intent itself.
        intent.apply {
            if (getBooleanExtra("key_track_click_in_task_activity", false)) {
                RecallUtil.reportCleanClick(this)
                NotificationAlert.instance
                    .handleIntent(this)
            }
            val record: Record? = getParcelableExtra("extra_tr_data")
            if (null != record) {
                /**
                 * The news action is reported with code 4 only when a Record is present and the
                 * flag asks for it.
                 */
                if (getBooleanExtra("key_report_if_need", false)) {
                    RecallAlertManager.instance
                        .reportNewsAction(record, 4)
                }
            }
        }

        // The block waits until the activity is resumed, so ad loading and the timeout only start
        // once the screen is visible.
        lifecycleScope.launchWhenResumed {

            val timeout: Long = run {
                val interAdPage = adPage

                var adLoad = false
                if (AdsHelper.isAdsEnabled(interAdPage, App.getContext())) {
                    val adsManager = RecallAdsManager.instance
                    // The check keeps one entry for this activity in the shared list.
                    if (!adsManager.openAdsCallbacks.contains(this@TrampolineActivity)) {
                        adsManager.openAdsCallbacks.add(this@TrampolineActivity)
                    }
                    // true when an ad is already loaded, a load is in flight, or a loader was
                    // found and started; false when no loader exists. It stays false when ads are
                    // disabled.
                    adLoad = RecallAdsManager.instance.let {
                        if (it.isAdLoaded()) {
                            it.notifyAdLoadSuccess()
                            true
                        } else if (!it.loading) {
                            val loader = AdsManager.getLoader<AdLoaderListener>(interAdPage)
                            // loading is set only when a loader exists, so a missing loader lets a
                            // later call try again.
                            it.loading = loader != null
                            if (loader != null) {
                                loader.setCallback(RecallAdsLoaderListener(it))
                                loader.postFinish()
                            }
                            loader != null
                        } else {
                            //loading
                            true
                        }
                    }
                }

                // 廣告優先，目前定義 8 秒超時
                if (adLoad) {
                    // With an ad expected the screen may wait 8000 ms; otherwise 3000 ms.
                    8000L
                } else {
                    // 無廣告，目前定義 3 秒超時
                    3 * 1000L
                }
            }

            // openNewsDetail runs once AppHelper.f(timeout) returns, unless the job is cancelled
            // first.
            adJob = lifecycleScope.launch {
                AppHelper.f(timeout)
                openNewsDetail()
            }
        }

        // Formats the current date as the full month name followed by the two-digit day, in the
        // default locale.
        val date = String.format(Locale.getDefault(), "%1\$tB %1\$td", Date())
        binding.messageView.text = date

        // Icon fades in at 100 ms, the date at 500 ms, and the looping Lottie animation starts at
        // 700 ms.
        binding.animationView.postDelayed({
            fadeIn(binding.animationView)
        }, 100)

        binding.messageView.postDelayed({
            fadeIn(binding.messageView)
        }, 100 + 400)

        binding.animationView.postDelayed({
            binding.animationView.setAnimation("news/走进.json")
            binding.animationView.repeatCount = LottieDrawable.INFINITE
            binding.animationView.playAnimation()
        }, 100 + 400 + 200)



        // Progress goes 0 to 80 in 300 ms, then 80 to 90 over 700 ms; this screen never fills the
        // bar to 100.
        val animator1 = ValueAnimator.ofInt(0, 80).apply {
            duration = 300

            addUpdateListener { animation ->
                binding.progressBar.progress = (animation.animatedValue as Number).toInt()
            }
        }

        val animator2 = ValueAnimator.ofInt(80, 90).apply {
            duration = 700

            addUpdateListener(ProgressAnimatorListener(this@TrampolineActivity))
        }

        with(animatorSet) {
            playSequentially(
                animator1,
                animator2
            )
            start()
        }

    }

    /**
     * Animations are cancelled first so no update listener fires on a destroyed view.
     */
    override fun onDestroy() {
        animatorSet.cancel()
        super.onDestroy()

        // The loader is released only when not empty, but adsLoader is always cleared and this
        // activity is always unregistered.
        val manager = RecallAdsManager.instance
        val ads = manager.adsLoader
        if (ads != null) {
            if (!ads.isEmpty) {
                manager.adsLoader?.release()
            }
        }

        manager.adsLoader = null
        RecallAdsManager.instance.openAdsCallbacks.remove(this)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true

        if (nextPending) {
            nextPending = false
            runNextAction()
        }
    }

    /**
     * Back is ignored, so the screen leaves only through openNewsDetail.
     */
    override fun onBackPressed() {
        // do nothing
    }

    /**
     * Animates a value from 0 to 1 over 500 ms and passes each update to AlphaAnimatorListener for
     * v.
     */
    fun fadeIn(v: View) {
        val vOutAlphaFadeIn = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
            addUpdateListener(AlphaAnimatorListener(v))
        }
        vOutAlphaFadeIn.start()
    }

    /**
     * Always finishes; the detail screen starts only when recallData is present.
     */
    fun openNewsDetail() {
        recallData?.also {
            // The also applies only to the new Bundle, so a created bundle is stored back into
            // extendData.
            val extra: Bundle = extendData ?: Bundle()
                .also {
                    extendData = it
                }
            extra.putString("source", source)
            val detailIntent = Intent(this, NewsDetailActivity::class.java)
            detailIntent.putExtra("extra_news_id", it.iconUrl)
            detailIntent.putExtra("key_is_from_recall", true)
            // putExtras runs last, so same-named keys in extra replace the two values put above.
            detailIntent.putExtras(extra)
            startActivity(detailIntent)
        }

        finish()
        // Called after finish to replace the default exit animation with a fade-out.
        overridePendingTransition(0, R.anim.tr_fade_out)
    }

    override fun onAdClick() {}
    override fun onAdShow() {}
    /**
     * Closing the ad opens the detail screen and unregisters this activity.
     */
    override fun onAdClosed() {
        openNewsDetail()
        RecallAdsManager.instance.openAdsCallbacks.remove(this)
    }

    /**
     * Not resumed defers the step to onResume through nextPending.
     */
    override fun onAdFailed() {
        if (resumed) {
            runNextAction()
        } else {
            nextPending = true
        }
    }

    override fun onAdLoadSuccess() {
        if (resumed) {
            runNextAction()
        } else {
            nextPending = true
        }
    }

    /**
     * Waits out the minimum on-screen time, then shows the loaded ad or opens the detail screen.
     */
    fun runNextAction() {
        lifecycleScope.launch {
            val minDelayTime = (PrefsManager.getInstance(App.getContext())
                .getPreferences() as MultiProcessPreferences)
                .getLong("news_loading_min_delay_time", 1000L)

            // With the default 1000 ms and 400 ms elapsed, remainTime is 600; after 1500 ms it is
            // negative and is clamped to 0.
            val remainTime = minDelayTime - abs(
                System.currentTimeMillis() - startTime
            )

            AppHelper.f(if (0 < remainTime) remainTime else 0)

            // 顯示 Ads
            if (SystemInfo.isActivityAlive(this@TrampolineActivity)) {
                // Without a loaded ad the detail screen opens at once.
                if (RecallAdsManager.instance.isAdLoaded()) {
                    if (resumed) {
                        val manager = RecallAdsManager.instance
                        // Rechecked here because ads may have been disabled since loading; either
                        // failure path calls notifyAdShowFailed.
                        if (manager.isAdLoaded() && AdsHelper.isAdsEnabled(adPage, App.getContext())) {
                            val ad = manager.adsLoader?.get()
                            if (ad != null) {
                                ad.setCallback(RecallAdsEventListener(manager))
                                ad.show(this@TrampolineActivity)
                            } else {
                                manager.notifyAdShowFailed()
                            }
                            // Cleared after either path so the shown ad is not reused and
                            // onDestroy does not release it.
                            manager.adsLoader = null
                        } else {
                            manager.notifyAdShowFailed()
                        }
                        // Cancelled only on the resumed path, after an ad was handed off or
                        // reported as failed.
                        adJob?.cancel(null)
                    } else {
                        // Paused again after the wait, so onResume retries the whole step.
                        nextPending = true
                    }
                } else {
                    openNewsDetail()
                }
            }
        }
    }

    companion object Starter {

        /**
         * source is always "recom". An extra other than Bundle.EMPTY is attached, including null,
         * which reads back as null.
         */
        fun start2(cxt: Context, extra: Bundle?, data: Parcelable?) {
            val intent = Intent(cxt, TrampolineActivity::class.java)
            intent.putExtra("extra_tr_data", data)
                .putExtra("source", "recom")

            if (extra != Bundle.EMPTY) {
                intent.putExtra("extra_extend_data", extra)
            }

            // NEW_TASK lets a non-Activity context start it; CLEAR_TOP removes activities above an
            // existing instance.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

            cxt.startActivity(intent)
        }
    }

}
