/*
 * Another failure callback that does nothing with the message it receives.
 */
package com.zenralix.weather.downloader

internal object WeatherDownloaderDownloadFileFirst2 : (String) -> Unit {

        override fun invoke(it: String) {
        }

    }
