/*
 * Starts each URL download at most once at a time. Under the object's lock it keys the URL by its
 * MD5 hex string and skips the request if that key is already in pendingDownloads. Otherwise it
 * records the key and hands a DownloadTask to the executor. The task's callbacks drop the key,
 * again under the lock, before passing on the file or the error, so the same URL can be fetched
 * again afterwards.
 */
package com.zenralix.weather.downloader

import com.blankj.utilcode.util.EncryptUtils
import com.google.firebase.crashlytics.internal.settings.a_2
import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutorService

object FileDownloader {
    private val executorHolder = a_2()

    // Keys of downloads already started; a repeated request for the same key is ignored.
    val pendingDownloads = HashMap<String, Boolean>()

    @JvmStatic
    fun downloadFile(
        url: String,
        successCallback: ((File) -> Unit)?,
        failCallback: (String) -> Unit
    ): Unit = synchronized(this) {
        // If hashing fails, every such URL falls back to one shared key, so only one of them can
        // be in flight.
        val theKey = try {
            EncryptUtils.encryptMD5ToString(url)
        } catch (e: Throwable) {
            e.printStackTrace()
            "def"
        }
        if (pendingDownloads[theKey] == null) {
            pendingDownloads[theKey] = true
            val task = DownloadTask(
                url,
                true,
                { result ->
                    synchronized(this) { pendingDownloads.remove(theKey) }
                    successCallback?.invoke(result)
                },
                { error ->
                    synchronized(this) { pendingDownloads.remove(theKey) }
                    failCallback.invoke(error)
                }
            )
            try {
                task.createdAt = System.currentTimeMillis()
                (executorHolder.a as ExecutorService).execute(task)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
