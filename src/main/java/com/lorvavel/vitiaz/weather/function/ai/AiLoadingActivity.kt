/*
 * Sends the outfit request from the intent to the AI endpoint, then polls for the answer and opens
 * the result screen with the answer text and the elapsed time. onCreate sends the request on an IO
 * coroutine. If the request is accepted, onCreate stores the returned label as taskId and posts
 * message 1 to a Handler on the main looper. handleMessage runs each poll on IO and then either
 * opens the result, schedules another poll, or posts message 2, which shows a toast and closes the
 * activity. taskId, retryCount and startTimeMillis carry state between these steps.
 */
package com.lorvavel.vitiaz.weather.function.ai

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ai.response.FlagMessage
import ai.response.PairMessage
import app.binding.BaseSwitchTextBinding
import coil.request.ProtoRequestConverter
import com.zenralix.weather.api.LMWeatherOwnApi
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseTaskActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.util.Toaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiLoadingActivity : BaseTaskActivity(), Handler.Callback {

    /**
     * Falls back to a default OutfitRequest when the intent has no extra under this key, so
     * requestEntity is never null.
     */
    private val requestEntity by lazy {
        intent.getParcelableExtra<OutfitRequest>("ai_request_entity")
            ?: OutfitRequest()
    }

    private val binding by lazy {
        DataBindingUtil.inflate<BaseSwitchTextBinding>(
            layoutInflater,
            R.layout.activity_ai_layout,
            null,
            false
        )
    }


    /**
     * Messages sent here come back to handleMessage on the main thread, which is how polls are
     * delayed and repeated.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper(), this)
    }
    /**
     * Counts the polls made so far and is compared against 6 in handleMessage to limit polling.
     */
    private var retryCount = 0
    /**
     * Set just before the ask request, so the time passed to the result screen covers both the
     * request and all the polling.
     */
    private var startTimeMillis: Long = 0
    private var taskId = ""
    override val function: Function
        get() = Function.WEATHER_AI

    override fun runTask(type: Function) {

    }

    /**
     * Ads are skipped when the activity was opened from recall. The same flag decides in
     * handleMessage whether the result screen opens directly or only after an ad.
     */
    override fun supportsAds(): Boolean {
        return !isFromRecall
    }

    //1轮询结果 2请求失败
    override fun handleMessage(msg: Message): Boolean {

        if (msg.what == 1) {
            lifecycleScope.launch(Dispatchers.IO) {
                retryCount++
                val response = LMWeatherOwnApi.instance.getAskResult(taskId)
                val pairMessage: PairMessage? = response.data
                if (TextUtils.equals("success", pairMessage?.key) && !TextUtils.isEmpty(
                        pairMessage?.value
                    )
                ) {
                    // Starting the next activity and calling finish happen on the main thread, so
                    // the success path switches away from IO here.
                    withContext(Dispatchers.Main) {
                        val time = System.currentTimeMillis() - startTimeMillis
                        if (isFromRecall) {
                            AIOutfitPlannerResultActivity.starter.start(
                                this@AiLoadingActivity,
                                pairMessage?.value ?: "",
                                time
                            )
                            finish()
                        } else {
                            // The result screen is opened, and this activity finished, only inside
                            // the callback passed to showAds.
                            AdsHelper.showAds(
                                this@AiLoadingActivity,
                                buildTrackSource(Function.WEATHER_AI.adConfig.cleanFinishStandalone)
                            ) {
                                AIOutfitPlannerResultActivity.starter.start(
                                    this@AiLoadingActivity,
                                    pairMessage?.value ?: "",
                                    time
                                )
                                finish()
                            }
                        }
                    }
                } else if (TextUtils.equals(
                        "null",
                        pairMessage?.key
                    ) || TextUtils.isEmpty(pairMessage?.key)
                ) {
                    // retryCount is incremented before this check. Polls 1 to 5 each schedule
                    // another poll 5000 ms later, and poll 6 posts failure, so there are at most
                    // six polls.
                    if (retryCount < 6) {
                        mainHandler.sendEmptyMessageDelayed(1, 5000)
                    } else {
                        mainHandler.sendEmptyMessage(2)
                    }

                } else {
                    // Any other non-empty key ends in failure at once, without further polling.
                    mainHandler.sendEmptyMessage(2)
                }

            }

        } else if (msg.what == 2) {
            Toaster.showToast(this, getString(R.string.ai_loading_fail))
            finish()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind a transparent status bar.
        window?.apply {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        setContentView(binding.root)
        binding.switchTextView.setTextContent(
            listOf(
                getString(R.string.ai_loading_des_1),
                getString(R.string.ai_loading_des_2),
                getString(R.string.ai_loading_des_3),
                getString(R.string.ai_loading_des_4),
            )
        )
        lifecycleScope.launch(Dispatchers.IO) {
            startTimeMillis = System.currentTimeMillis()
            val response = LMWeatherOwnApi.instance.askQuestionForAi(
                requestEntity.city,
                requestEntity.weather,
                requestEntity.age,
                requestEntity.height,
                requestEntity.weight,
                requestEntity.temperature,
                requestEntity.windSpeed,
                requestEntity.windDirection,
                requestEntity.gender,
                requestEntity.activity,
                requestEntity.style,
                requestEntity.feature,
                requestEntity.hopes
            )
            val flagMessage: FlagMessage? = response.data
            flagMessage?.toString()
            // Polling starts only when the response has data and its enabled flag is set. A null
            // body or an unset flag goes straight to failure.
            if (flagMessage != null && flagMessage.enabled) {
                taskId = flagMessage.label


                mainHandler.sendEmptyMessage(1)
            } else {
                mainHandler.sendEmptyMessage(2)
            }
        }
        ProtoRequestConverter.y("event_ai_generating_page_show", null)
    }
}
