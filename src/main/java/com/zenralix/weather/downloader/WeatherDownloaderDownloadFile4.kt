/*
 * Failure callback wrapper: it removes urlMd5 from FileDownloader.pendingDownloads, then forwards
 * the error text to the wrapped callback.
 */
package com.zenralix.weather.downloader

internal class WeatherDownloaderDownloadFile4(
    private val urlMd5: String,
    private val failCallback: (String) -> Unit,
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            FileDownloader.pendingDownloads.remove(urlMd5)
            failCallback(it)
        }

    }
