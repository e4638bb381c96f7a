/*
 * Shows a loading screen for at least two seconds and then moves on to a result screen for the
 * Function passed in the intent. initView reads that Function. With a Function, it waits for the
 * ads callback and then tops up the delay to the minimum. Without one, it only posts a fixed
 * delay. Both paths end in navigateToResult, which opens the result screen and finishes this
 * activity.
 */
package com.lorvavel.vitiaz.weather.function.recallload

import android.content.Context
import android.content.Intent

import app.binding.LottieTextBindingBase

import coil.request.ProtoRequestConverter

import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.main.MainActivity

import navigation.openResult

class RecallLoadingActivity : BaseActivity<LocationViewModel, LottieTextBindingBase>() {

    companion object Launcher {

        /**
         * Always sets the recall flag to false and the recommend flag to true, so every launch
         * through this helper carries the same flags.
         */
        fun start(context: Context, function: Function) {
            val intent = Intent(context, RecallLoadingActivity::class.java).apply {
                putExtra("function", function)
                putExtra("key_is_from_recall", false)
                putExtra("key_is_from_recommend", true)
            }
            context.startActivity(intent)
        }
    }

    // Minimum time the loading page stays on screen
    val minDisplayTime = 2000L

    private var function: Function? = null

    override val bindLayout: Int
        get() = R.layout.activity_recall_load

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    /**
     * When isFromRecommend is true, MainActivity is launched before the default back handling
     * runs.
     */
    override fun onBackPressed() {
        if(isFromRecommend) {
            MainActivity.launch(this)
        }
        super.onBackPressed()
    }

    override fun initView() {
        // The safe cast gives null when the extra is missing or is not a Function, which sends
        // initView down the fixed-delay branch.
        function = intent.getSerializableExtra("function") as? Function

        val startTime = System.currentTimeMillis()
        function?.run {
            AdsHelper.showAds(
                activity = this@RecallLoadingActivity,
                pageName = prefixPageName(adConfig.cleanFinishStandalone)
            ) {
                // Example: if the callback arrives after 500 ms, navigation is posted 1500 ms
                // later; if it arrives after 2500 ms, navigation happens at once.
                val elapsedTime = System.currentTimeMillis() - startTime
                if (elapsedTime < minDisplayTime) {
                    binding.root.postDelayed({
                        navigateToResult()
                    }, minDisplayTime - elapsedTime)
                } else {
                    navigateToResult()
                }
            }
        } ?: binding.root.postDelayed({
            navigateToResult()
        }, minDisplayTime)

        ProtoRequestConverter.A("event_recall_loading_page_show", hashMapOf<String, Any?>().apply {
            // WEATHER_CITY maps to "no_city" and null maps to an empty string; any other Function
            // uses its trackSource, or an empty string when that is null.
            put("source", when (function) {
                Function.WEATHER_CITY -> "no_city"
                null -> ""
                else -> function?.trackSource ?: ""
            })
            put("from_recall", false)
            put("from_recom", true)
        }, null)
    }

    private fun navigateToResult() {
        // The delayed posts can fire after the user has already left, so this check stops
        // navigation from an activity that is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        openResult(function, isFromRecall, isFromRecommend)
        finish()
    }

}
