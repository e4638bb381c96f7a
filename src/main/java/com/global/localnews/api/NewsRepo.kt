package com.global.localnews.api

import com.global.localnews.NewsModule
import kotlin.reflect.p_2

object NewsRepo {

    @JvmStatic
    val newsApi by lazy {
        p_2.c0(NewsModule.baseUrl).create(NewsApi::class.java)
    }
}
