/*
 * Shows a page in a WebView, with the title on a back label. launch passes the URL and title as
 * intent extras, and onCreate reads them back. Once the page loads, any navigation the page tries
 * goes to an external app through ACTION_VIEW instead of loading in place.
 */
package com.lorvavel.vitiaz.weather.function.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import coil.decode.AppHelper
import com.lorvavel.vitiaz.R

class CommonWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_layout)
        AppHelper.y(this)
        val webView = findViewById<WebView>(R.id.wv_web)
        val titleText = findViewById<TextView>(R.id.tv_back)
        titleText.text = intent.getStringExtra("extra_title")
        titleText.setOnClickListener { v: View? -> onBackPressed() }
        // extra_url must be present, because the !! on loadUrl throws NullPointerException if
        // launch was given a null url.
        val urlString = intent.getStringExtra("extra_url")
        webView.webViewClient = object : WebViewClient() {
            // Links are opened in an external browser instead of this WebView
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val context: Context = this@CommonWebActivity
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // EXTRA_APPLICATION_ID tags the intent with this package, so a browser can reuse
                // one tab for repeated links from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                // If no app handles the URI, the error is swallowed; returning true still stops
                // the WebView from navigating, so the link does nothing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(urlString!!)
    }

    companion object {
        fun launch(context: Context, url: String?, title: String?) {
            context.startActivity(Intent(context, CommonWebActivity::class.java).apply {
                putExtra("extra_url", url)
                putExtra("extra_title", title)
                // NEW_TASK lets launch start this activity from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }
}
