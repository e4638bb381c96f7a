package com.zennorel.boost.junkcleaner.tracker

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {

    /**
     * This must be assigned before the first read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    var name: String? = null
    /** Where ad reports are posted; set at start. */
    var reportUrl: String? = null
    val list = arrayListOf<String>()
}
