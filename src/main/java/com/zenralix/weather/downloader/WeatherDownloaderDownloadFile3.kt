/*
 * Success callback wrapper: it removes urlMd5 from FileDownloader.pendingDownloads, then forwards
 * the file to the wrapped callback.
 */
package com.zenralix.weather.downloader

import java.io.File

internal class WeatherDownloaderDownloadFile3(
    private val urlMd5: String,
    private val successCallback: (File) -> Unit,
    ) : (File) -> Unit {
        override fun invoke(it: File) {
            FileDownloader.pendingDownloads.remove(urlMd5)
            successCallback(it)
        }

    }
