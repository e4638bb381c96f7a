/*
 * Lazily creates the download directory under the files directory, and one shared OkHttpClient
 * whose connect, read and write timeouts are each 30 seconds.
 */
package com.zenralix.weather.downloader

import coil.decode.AppHelper
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object DownloadConfig {
    val downloadDir: File by lazy {
        val dir = File(AppHelper.c.filesDir, "download")
        if (!dir.exists()) dir.mkdirs()
        dir
    }

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
        }.build()
    }
}
