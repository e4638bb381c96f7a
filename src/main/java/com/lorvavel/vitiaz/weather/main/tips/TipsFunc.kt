package com.lorvavel.vitiaz.weather.main.tips

import com.lorvavel.vitiaz.R

/**
 * bg is a drawable resource id, defaulting to the first tip image.
 */
data class TipsFunc(
    val title: String = "",
    val bg: Int = R.drawable.ic_tips_img_a,
    val url: String = "",
)

/**
 * The marquee's name for a tip (title, bg, url).
 */
typealias TipItem = TipsFunc
