/*
 * Exposes one NewsApi instance, built on first access from NewsModule.baseUrl and reused after
 * that.
 */
package com.global.localnews.api

import com.global.localnews.NewsModule
import kotlin.reflect.SharedHelpers

object NewsRepo {

    @JvmStatic
    val newsApi by lazy {
        SharedHelpers.c0(NewsModule.baseUrl).create(NewsApi::class.java)
    }
}
