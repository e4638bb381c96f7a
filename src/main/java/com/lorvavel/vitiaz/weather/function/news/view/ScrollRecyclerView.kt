package com.lorvavel.vitiaz.weather.function.news.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The news list inside the news web page's ScrollLayout panel. */
class ScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
