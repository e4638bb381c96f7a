/*
 * Entry screen that runs a progress animation while an app-open ad may load, then either shows the
 * ad or moves on to the main screen. onCreate redirects to PrivacyPolicyActivity until consent is
 * stored, registers this activity in AppOpenAdsManager's callback list, and requests the ad at
 * once or only after "precise_policy" turns true. Ad callbacks, onResume and the progress
 * animators converge on completeProgress, tryShowAppOpenAd and finishAfterDelay. The flags
 * resumed, pendingMainLaunch and webOpened decide whether to act now or defer to the next
 * onResume. launchMainAct picks MainActivity or the city guide depending on saved titles.
 */
package com.lorvavel.vitiaz.weather.function.splash

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.applovin.exoplayer2.b.d0_2
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.MideVex
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.notification.ResidentNotificationHelper
import com.lorvavel.vitiaz.weather.function.web.CommonWebActivity
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import app.clicks.ActionClickListener2
import app.clicks.EditClickListener
import tasks.ActivityViewTask
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2
import kotlinx.coroutines.withContext
import prefs.PrefsManager
import org.json.JSONObject
import prefs.multiprocess.MultiProcessPreferences
import analytics.getEventScheduler
import scheduler.EventScheduler
import ads.AdLoaderListener
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class SplashActivity : AppCompatActivity(), AdCallback {

    /**
     * Tracks onResume/onPause; ad events that arrive while it is false are deferred through
     * pendingMainLaunch.
     */
    @JvmField
    var resumed = false
    /**
     * Set at the start of onCreate; onDestroy logs the elapsed time as continued_time.
     */
    @JvmField
    var startTime = 0L
    @JvmField
    var animatorSet: AnimatorSet? = null
    @JvmField
    var progressAnimator: ValueAnimator? = null
    /**
     * Read from the launch intent's key_hot_start extra; when true, finishAfterDelay finishes at
     * once instead of posting its delayed runnable.
     */
    @JvmField
    var hotStart = false
    @JvmField
    var progressBar: ProgressBar? = null
    @JvmField
    var progressGroup: Group? = null
    /**
     * True while a page opened by openWebPage is in front; it makes finishAfterDelay do nothing,
     * and the next onResume clears it and retries with the 30 ms delay.
     */
    @JvmField
    var webOpened = false
    @JvmField
    var splashDone = false
    /**
     * Set when an ad loaded or became ready while the activity was not resumed; onResume consumes
     * it and runs completeProgress.
     */
    @JvmField
    var pendingMainLaunch = false
    @JvmField
    var adDisplayed = false
    @JvmField
    var policyListener: PolicyPreferenceListener? = null
    /** Set once PolicyPreferenceListener has seen "precise_policy" turn true and asked for the ad. */
    @JvmField
    var policyHandled = false
    /**
     * Starts true below API 33 or when notifications are already enabled; tryShowAppOpenAd does
     * nothing while it is false, so on API 33+ the ad waits for the permission answer or for the
     * prompt to be skipped.
     */
    @JvmField
    var notificationsAllowed = Build.VERSION.SDK_INT < 33 ||
        NotificationManagerCompat.from(App.getInstance()).areNotificationsEnabled()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coil.decode.AppHelper.y(this)
        startTime = System.currentTimeMillis()
        // Until the consent screen has been agreed to (it writes has_shown_policy), it comes first.
        if (!(PrefsManager.getInstance(this).getStore("splash") as MultiProcessPreferences).getBoolean("has_shown_policy", false)) {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        val window = getWindow()
        if (window != null) {
            // Lays content out behind the status bar, whose colour is then set to 0, fully
            // transparent.
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val decorView = window.decorView
            decorView?.setSystemUiVisibility(uiOptions)
            window.statusBarColor = 0
        }
        SystemInfo.setImmersiveMode(this, true)
        progressBar = findViewById(R.id.progress)
        progressGroup = findViewById(R.id.progress_group)
        val instance = AppOpenAdsManager.instance
        val callbacks = instance.openAdCallbacks
        // The contains check prevents a duplicate entry, which would deliver each ad event to this
        // activity twice.
        if (!callbacks.contains(this)) {
            callbacks.add(this)
        }
        coil.request.ProtoRequestConverter.y("anim_start_operation", this)
        animatorSet = AnimatorSet()
        // Two stages played in sequence: 0 to 80 over 3 s, then 80 to 100 over 7 s, so the bar
        // reaches 80 after 3 s and 100 after 10 s; SplashEndListener is attached to the whole set.
        val valueAnimator = ValueAnimator.ofInt(0, 80)
        valueAnimator.setDuration(3000L)
        valueAnimator.addUpdateListener(SplashUpdateListener(this, 0))
        val valueAnimator3 = ValueAnimator.ofInt(80, 100)
        valueAnimator3.setDuration(7000L)
        valueAnimator3.addUpdateListener(AnimationProgressListener(this, 0))

        animatorSet!!.addListener(SplashEndListener(this))
        val animatorList = listOf(valueAnimator, valueAnimator3)
        animatorSet!!.playSequentially(animatorList)
        animatorSet!!.start()

        // Check startup intent for hot start and fcm
        val intent = getIntent()
        if (intent != null) {
            hotStart = intent.getBooleanExtra("key_hot_start", false)
            if (intent.hasExtra("key_fcm_content")) {
                val stringExtra = intent.getStringExtra("key_fcm_content")
                if (!TextUtils.isEmpty(stringExtra)) {
                    coil.request.ProtoRequestConverter.z("event_fcm_notification_click", "content",
                        stringExtra!!, this)
                }
            }
        }

        val defaultStore = PrefsManager.getInstance(App.getInstance()).getDefaultStore()
        val multiProcessPreferences = defaultStore as MultiProcessPreferences
        // precise_policy is read from the default store, not from the "splash" store that holds
        // the consent flags.
        val preciseBool = multiProcessPreferences.getBoolean("precise_policy", false)
        val eventScheduler = getEventScheduler(App.getInstance()) as EventScheduler
        val body = JSONObject().put("precise_policy",
            multiProcessPreferences.getBoolean("precise_policy", false))
        val logEvent = coil.decode.AppHelper.H(body)
        eventScheduler.logEvent("event_splash", logEvent)

        // With ads enabled, the ad is requested now if precise_policy is already true; otherwise
        // PolicyPreferenceListener waits for that key, and the listener is kept so onDestroy can
        // unregister it.
        if (AdsHelper.isAdsEnabled("splash_standalone", App.getInstance())) {
            if (preciseBool) {
                AppOpenAdsManager.instance.requestAd()
            } else {
                val listener = PolicyPreferenceListener(this, multiProcessPreferences)
                policyListener = listener
                multiProcessPreferences.addKeyListener("precise_policy", listener)
            }
        }

        // Date, animation and policy link views
        val dateView = findViewById<TextView>(R.id.tv_date)
        val animView = findViewById<LottieAnimationView>(R.id.lottie_view)
        val timeView = findViewById<TextView>(R.id.tv_current_time)
        val policyView = findViewById<TextView>(R.id.tv_privacy_policy)
        val termsView = findViewById<TextView>(R.id.tv_terms_of_service)

        policyView.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        termsView.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        // Full month name, then two-digit day in the device locale, e.g. "March 05".
        val formattedDate = String.format(Locale.getDefault(), "%1\$tB %1\$td", Date())
        dateView.setText(formattedDate)

        // Staggered starts: animation after 100 ms, date after 500 ms, time after 700 ms.
        animView.postDelayed(androidx.activity.c_2(animView, 2), 100L)
        dateView.postDelayed(d0_2(this, dateView, 2), 500L)
        timeView.postDelayed(ActivityViewTask(this, timeView, 1), 700L)

        policyView.setOnClickListener(ActionClickListener2(this, 16))
        termsView.setOnClickListener(EditClickListener(this, 15))

        // Remember that the policy has been shown
        val persistStore = PrefsManager.getInstance(this).getStore("splash")
        // Re-writes has_shown_policy, which is already true for onCreate to reach this point.
        val multiProcessPref = persistStore as MultiProcessPreferences
        val editorObj = multiProcessPref.Editor()
        editorObj.addBoolean("has_shown_policy", true)
        editorObj.persist()

        val appStore = PrefsManager.getInstance(App.getInstance()).getStore("splash")
        val appPrefs = appStore as MultiProcessPreferences
        // key_request_notification defaults to true and is set false once any result for request
        // 21 arrives, so the prompt is made only until the first answer; when it is false,
        // notificationsAllowed is forced true so the ad is not held back.
        val shouldRequestNotif = appPrefs.getBoolean("key_request_notification", true)
        if (shouldRequestNotif) {
            if (Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.POST_NOTIFICATIONS"), 21)
            }
        } else {
            notificationsAllowed = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the precise_policy listener only if onCreate registered one.
        policyListener?.let {
            val defaultStore = PrefsManager.getInstance(App.getInstance()).getDefaultStore()
            val prefs = defaultStore as MultiProcessPreferences
            prefs.unregisterOnSharedPreferenceChangeListener(it)
        }
        // abs keeps the logged duration non-negative even if the clock moved backwards.
        val duration = abs(System.currentTimeMillis() - startTime)
        val eventSchedulerObj = getEventScheduler(this)
        val scheduler = eventSchedulerObj as EventScheduler
        scheduler.logEventWithParam("event_splash_exit", "continued_time", duration)
        val instance = AppOpenAdsManager.instance
        val loadedAdRef = instance.loadedAd
        // A loaded, unexpired ad that was never shown is released; tryShowAppOpenAd nulls loadedAd
        // after showing, so a shown ad is not released here.
        if (loadedAdRef != null) {
            val mideVex = loadedAdRef.get() as MideVex?
            if (mideVex != null && !mideVex.isExpired()) {
                instance.loadedAd?.release()
            }
        }
        instance.loadedAd = null
        val callbacks = instance.openAdCallbacks
        callbacks.remove(this)
        // Both helpers strip listeners before cancelling, so no end callback fires while the
        // activity is being destroyed.
        cancelMainAnimator()
        cancelProgressAnimator()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // A deferred ad event takes precedence over a return from the web page; webOpened is
        // cleared too, so finishAfterDelay is not blocked afterwards.
        if (pendingMainLaunch) {
            pendingMainLaunch = false
            webOpened = false
            completeProgress()
        } else if (webOpened) {
            webOpened = false
            finishAfterDelay(false)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any answer to request 21, granted or denied, unblocks tryShowAppOpenAd and stops future
        // prompts; the resident notification is shown only when notification settings data exists.
        if (requestCode == 21) {
            notificationsAllowed = true
            val settings = WeatherSettings.notificationData
            if (settings != null) {
                ResidentNotificationHelper.showResidentNotification()
            }
            val storeObj = PrefsManager.getInstance(App.getInstance()).getStore("splash")
            val store = storeObj as MultiProcessPreferences
            val editor = store.Editor()
            editor.addBoolean("key_request_notification", false)
            editor.persist()
            progressBar?.postDelayed(com.applovin.exoplayer2.ui.n(this, 3), 1000L)
        }
    }

    /**
     * Stops the two-stage set; if the bar is already at 100 or more, runs the end runnable at
     * once, otherwise animates from the current value to 100 in 800 ms and runs it when that ends.
     * E.g. at 45 it animates 45 to 100 over 800 ms.
     */
    fun completeProgress() {
        cancelMainAnimator()
        val endRunnable = androidx.appcompat.widget.b_2(this, 5)
        val currentProgress: Int = progressBar!!.getProgress()
        if (currentProgress >= 100) {
            endRunnable.run()
        } else {
            // An earlier finishing animation is cancelled first, so only one animator drives the
            // bar.
            cancelProgressAnimator()
            val animator = ValueAnimator.ofInt(currentProgress, 100)
            progressAnimator = animator
            animator.setDuration(800L)
            animator.addUpdateListener(AnimationProgressListener(this, 1))
            animator.addListener(SplashEndCallback(this, endRunnable))
            animator.start()
        }
    }

    override fun onAdLoadSuccess() {
        if (resumed) {
            completeProgress()
        } else {
            pendingMainLaunch = true
        }
    }

    /**
     * Failures take no action here; the progress animators are left running as they are.
     */
    override fun onAdFailed() {
    }

    override fun onAdShow() {
    }

    /**
     * A click while resumed finishes the progress; while paused, it clears any deferred launch
     * rather than setting one.
     */
    override fun onAdClick() {
        if (resumed) {
            completeProgress()
        } else {
            pendingMainLaunch = false
        }
    }

    /**
     * Moves past the splash with the 30 ms delay and unregisters, so later manager events no
     * longer reach this activity.
     */
    override fun onAdClosed() {
        finishAfterDelay(false)
        val instance = AppOpenAdsManager.instance
        val callbacks = instance.openAdCallbacks
        callbacks.remove(this)
    }

    /**
     * Shows the ad only when the activity is alive, notifications are settled and an ad is
     * available. With no ad it moves on with delay 0; when the activity is not resumed it defers
     * through pendingMainLaunch.
     */
    fun tryShowAppOpenAd() {
        if (!SystemInfo.isActivityAlive(this)) {
            return
        }
        if (!notificationsAllowed) {
            return
        }
        if (AppOpenAdsManager.instance.isAdAvailable()) {
            if (resumed) {
                // Hides the progress and cancels the two-stage set so its end listener does not
                // act while the ad is on screen.
                progressGroup!!.visibility = View.GONE
                if (AppOpenAdsManager.instance.isAdAvailable()) {
                    cancelMainAnimator()
                }
                adDisplayed = true
                val instance = AppOpenAdsManager.instance
                if (instance.isAdAvailable() && AdsHelper.isAdsEnabled("splash_standalone", App.getInstance())) {
                    val loadedAdRef1 = instance.loadedAd
                    if (loadedAdRef1 != null) {
                        val mideVex = loadedAdRef1.get() as MideVex?
                        if (mideVex != null) {
                            // The adapter routes the ad's own events back through
                            // AppOpenAdsManager, whose close handling clears loadedAd and calls
                            // notifyAdClosed.
                            val callbackAdapter = AppOpenAdsCallbackAdapter(instance)
                            mideVex.setCallback(callbackAdapter)
                        }
                    }
                    val loadedAdRef2 = instance.loadedAd
                    if (loadedAdRef2 != null) {
                        val loaderListener = loadedAdRef2.get() as AdLoaderListener?
                        loaderListener?.show(this)
                    }
                    // Cleared after show, so onDestroy does not release the shown ad and it is not
                    // shown a second time.
                    instance.loadedAd = null
                } else {
                    // If ads were turned off after loading, the same close notification the
                    // adapter sends is raised directly, so callbacks proceed as if the ad had
                    // closed.
                    instance.notifyAdClosed()
                }
            } else {
                pendingMainLaunch = true
            }
        } else {
            finishAfterDelay(true)
        }
    }

    fun fadeIn(view: View) {
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.setDuration(500L)
        animator.addUpdateListener(SplashUpdateListener(view, 1))
        animator.start()
    }

    /**
     * With hotStart it finishes right away; while a web page is open it does nothing and onResume
     * calls it again; otherwise the next-step runnable is posted after 0 ms when immediate, else
     * after 30 ms.
     */
    fun finishAfterDelay(immediate: Boolean) {
        if (hotStart) {
            finish()
            return
        }
        if (webOpened) {
            return
        }
        progressBar!!.postDelayed(androidx.core.widget.a_2(this, 2), if (immediate) 0L else 30L)
    }

    fun openWebPage(url: String, title: String) {
        // Set before starting the page, so finishAfterDelay calls made while the page is shown are
        // ignored.
        webOpened = true
        val intent = Intent(this, CommonWebActivity::class.java)
        intent.putExtra("extra_url", url)
        intent.putExtra("extra_title", title)
        intent.setFlags(268435456 or 335544320)
        startActivity(intent)
    }

    fun cancelProgressAnimator() {
        val animator = progressAnimator ?: return
        // Listeners are removed before cancel because Animator.cancel notifies onAnimationEnd,
        // which would otherwise run the end callback.
        animator.removeAllListeners()
        animator.cancel()
        progressAnimator = null
    }

    fun cancelMainAnimator() {
        val set: AnimatorSet? = animatorSet
        if (set == null) return
        set.removeAllListeners()
        set.cancel()
        animatorSet = null
    }

    companion object {
        @JvmStatic
        fun launchMainAct(splashActivity: SplashActivity) {
            // Reads the saved titles on dispatcher m0_2.c, then navigates on
            // MainDispatcherHolder.a.
            splashActivity.lifecycleScope.launch(m0_2.c) {
                val titles = WeatherUtil.getAllTitles()
                withContext(kotlinx.coroutines.internal.MainDispatcherHolder.a) {
                    // At least one saved title opens MainActivity, while an empty list opens
                    // GuideSelectCityActivity instead; the splash finishes either way.
                    if (titles.isNotEmpty()) {
                        MainActivity.launch(splashActivity)
                    } else {
                        val intent = Intent(splashActivity, GuideSelectCityActivity::class.java)
                        intent.setFlags(67108864)
                        splashActivity.startActivity(intent)
                    }
                    splashActivity.finish()
                    Unit
                }
            }
        }
    }
}
