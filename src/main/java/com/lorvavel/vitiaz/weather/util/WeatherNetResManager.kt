/*
 * Downloads a zipped weather animation and unpacks it on a background coroutine. It then records
 * the unpacked location and the resource version in private preferences, and passes the bg folder
 * and the optional fg folder to the caller on the main thread. The download failure callback is
 * empty, so an empty URL, a failed download or a failed unzip never reaches callBacks.
 */
package com.lorvavel.vitiaz.weather.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import coil.decode.AppHelper
import com.blankj.utilcode.util.ZipUtils
import com.zenralix.weather.downloader.FileDownloader
import com.lorvavel.vitiaz.weather.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object WeatherNetResManager {

    @SuppressLint("LogNotTimber")
    fun downloadWeatherRes(
        weatherAnimType: String,
        netInfo: WeatherAnimNetInfo,
        callBacks: (bgFile: File, fgFile: File?) -> Unit
    ) {
        val netUrl = netInfo.netUrl
        if (TextUtils.isEmpty(netUrl)) return
        val animFileDownloader = FileDownloader

        animFileDownloader.downloadFile(netUrl, { zipFile ->
            GlobalScope.launch {
                val weatherAnimFileDir = File(AppHelper.c.filesDir, "weather_anim_dir")
                // Each archive unpacks into its own folder under weather_anim_dir, named after the
                // zip file.
                val zipUnloadFileDir = File(weatherAnimFileDir, zipFile.name)
                if (!zipUnloadFileDir.exists()) {
                    zipUnloadFileDir.mkdirs()
                }
                val unLoadFiles: MutableList<File>?
                try {
                    unLoadFiles = ZipUtils.unzipFile(zipFile, zipUnloadFileDir)
                } catch (e: Exception) {
                    return@launch
                }
                if (unLoadFiles == null) return@launch
                // Takes the first entry of the unpacked folder as the animation root, so the
                // archive is expected to hold a single top-level folder. The file API doesn't
                // define the order of a directory listing.
                val rootAnimDir = zipUnloadFileDir.listFiles()?.firstOrNull() ?: return@launch
                // Keys are built from the type; for example, type rain gives rain_path and
                // rain_vc. Both are stored before the bg check, so they are kept even when no
                // callback follows.
                getWeatherAnimPrefs().edit()
                    .putString(weatherAnimType + "_path", rootAnimDir.absolutePath).apply()
                getWeatherAnimPrefs().edit()
                    .putInt(weatherAnimType + "_vc", netInfo.resVersion).apply()
                withContext(Dispatchers.Main) {
                    val bgDir = File(rootAnimDir, "bg")
                    val fgDir = File(rootAnimDir, "fg")
                    if (bgDir.exists()) {
                        val fgLocalDir = if (fgDir.exists()) {
                            fgDir
                        } else null
                        callBacks(bgDir, fgLocalDir)
                    }
                }
            }
        }, {})
    }


    fun getWeatherAnimPrefs(): SharedPreferences {
        return App.instance
            .getSharedPreferences("weather_anim_file", Context.MODE_PRIVATE)
    }

    data class WeatherAnimNetInfo(
        val netUrl: String,
        val resVersion: Int
    )

}
