package com.lorvavel.vitiaz.weather.main.tips

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvavel.vitiaz.R

/**
 * One tip opened from the tips list: its image and title; a tap opens the tip's url.
 */
class TipsDetailActivity : AppCompatActivity() {
    companion object {
        /**
         * [bgIndex] is the row's place in the image cycle; the image itself travels in [tip].bg.
         */
        fun start(context: Context, tip: TipsFunc, bgIndex: Int) {
            context.startActivity(Intent(context, TipsDetailActivity::class.java).apply {
                putExtra("extra_title", tip.title)
                putExtra("extra_bg", tip.bg)
                putExtra("extra_url", tip.url)
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.result_tips_layout)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("extra_title")
        findViewById<ImageView>(R.id.iv_bg).setImageResource(intent.getIntExtra("extra_bg", R.drawable.ic_tips_img_a))
        val url = intent.getStringExtra("extra_url")
        if (!url.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_bg).setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
