/*
 * Shows a tips page in a WebView and may show an ad over it first, depending on where it was
 * opened from. launch logs a click event with the location and title, then passes the URL, source,
 * page name and title as extras. onCreate reads them back, and unless source is "home" it asks
 * AdsHelper whether ads are enabled for the page name. If they are, it shows a Lottie wait overlay
 * until the ad callback runs. Back navigation starts MainActivity when the screen was not opened
 * from home.
 */
package com.lorvavel.vitiaz.weather.function.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import coil.decode.AppHelper
import coil.request.ProtoRequestConverter
import com.airbnb.lottie.LottieAnimationView
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ProcessObservingActivity
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.main.MainActivity

class TipsWebActivity : ProcessObservingActivity() {
    /**
     * Defaults to "home", but onCreate overwrites it from extra_source, which can leave it null;
     * TextUtils.equals treats null as not equal to "home".
     */
    var source: String? = "home"
    private var pageName: String? = ""
    private val waitLayout: LinearLayout by lazy { findViewById(R.id.wait_layout) }
    private val lottieAnimationView: LottieAnimationView by lazy {
        findViewById(
            R.id.lot_wait_animation
        )
    }

    /**
     * Stops the wait animation before passing the overlay to ProtoRequestConverter.e. It is called
     * from the ad callback, and directly when no ad is shown.
     */
    private fun hideWaitLayout() {
        lottieAnimationView.cancelAnimation()
        ProtoRequestConverter.e(waitLayout)
    }

    override fun onBackPressed() {
        // For any source other than "home", including null, MainActivity is started before this
        // activity finishes.
        if (!TextUtils.equals(source, "home")) {
            MainActivity.start(this)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_layout)
        AppHelper.y(this)
        val webView = findViewById<WebView>(R.id.wv_web)
        val titleText = findViewById<TextView>(R.id.tv_back)
        titleText.setOnClickListener { onBackPressed() }
        titleText.text = intent.getStringExtra("extra_title")
        val urlString = intent.getStringExtra("extra_url")
        webView.webViewClient = object : WebViewClient() {
            // Links are opened in an external browser instead of this WebView
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val context: Context = this@TipsWebActivity
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(urlString!!)
        // The local val shadows the property; the null check guards the extras read that follows,
        // which launch set.
        val intent = intent
        if (intent != null) {
            pageName = intent.getStringExtra("extra_page_name")
            source = intent.getStringExtra("extra_source")
        }
        // Example: source "home" skips the ad check and hides the overlay at once. A source such
        // as "news" with ads enabled for pageName plays the animation and shows the overlay, then
        // waits for the AdsHelper callback to hide it.
        if (!TextUtils.equals(source, "home") && AdsHelper.isAdsEnabled(
                pageName,
                null
            )
        ) {
            lottieAnimationView.playAnimation()
            waitLayout.visibility = View.VISIBLE
            AdsHelper.showAds(
                this,
                pageName
            ) { hideWaitLayout() }
        } else {
            hideWaitLayout()
        }
    }

    companion object {
        fun launch(
            activity: Context,
            url: String,
            sourceName: String,
            pageName: String?,
            title: String
        ) {
            // Logs event_tips_content_click with location and title before startActivity, so the
            // event is recorded even if starting the activity throws.
            LinkedHashMap<String?, String?>().apply {
                put("location", sourceName)
                put("title", title)
                ProtoRequestConverter.A("event_tips_content_click", this, null)
            }
            activity.startActivity(Intent(activity, TipsWebActivity::class.java).apply {
                putExtra("extra_url", url)
                putExtra("extra_source", sourceName)
                putExtra("extra_page_name", pageName)
                putExtra("extra_title", title)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }
}
