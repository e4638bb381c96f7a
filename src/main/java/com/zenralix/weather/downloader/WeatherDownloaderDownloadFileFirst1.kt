/*
 * Another success callback that does nothing with the file it receives.
 */
package com.zenralix.weather.downloader

import java.io.File

internal object WeatherDownloaderDownloadFileFirst1 : (File) -> Unit {

        override fun invoke(it: File) {
        }

    }
