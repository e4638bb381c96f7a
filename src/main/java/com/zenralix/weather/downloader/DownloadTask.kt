/*
 * Runnable download job that fetches a URL into a file in DownloadConfig.downloadDir, named by the
 * MD5 string of the URL, and can resume a partial file. run retries download until an attempt
 * succeeds or four attempts fail. It then calls successCallback with the file or failCallback with
 * the last error. compareTo gives tasks an ordering.
 */
package com.zenralix.weather.downloader

import com.blankj.utilcode.util.EncryptUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.Request
import okhttp3.Response
import util.IOUtils

class DownloadTask(
    val url: String,
    val resume: Boolean,
    val successCallback: (File) -> Unit,
    val failCallback: (String) -> Unit,
) : Runnable, Comparable<DownloadTask> {
    class DownloadResult(
        val success: Boolean,
        val file: File?,
        val error: String?,
    )

    /**
     * This value is the same for every task, so compareTo in practice orders by createdAt alone.
     */
    val priority = Int.MAX_VALUE // default
    var createdAt = System.currentTimeMillis()

    override fun compareTo(other: DownloadTask): Int {
        // Higher priority first, then newer tasks first.
        if (this === other) {
            return 0
        }
        if (priority == other.priority) {
            // Example: createdAt 2000 compared against 1000 returns -1, so the newer task sorts
            // first.
            return if (createdAt == other.createdAt) {
                0
            } else if (createdAt > other.createdAt) {
                -1
            } else {
                1
            }
        } else if (priority > other.priority) {
            return -1
        }

        return 1
    }

    override fun run() {
        var result: DownloadResult
        var tryCount = 0
        // tryCount goes 0, 1, 2, 3 across failures, and the loop breaks once it is 3 after a
        // failure. That makes four attempts in all.
        while (true) {
            result = download()
            if (result.success) {
                successCallback(result.file!!)
                return
            }
            if (tryCount >= 3) {
                break
            }
            tryCount++
        }
        failCallback(result.error!!)
    }

    private fun download(): DownloadResult {
        return try {
            val fileName = try {
                EncryptUtils.encryptMD5ToString(url)
            } catch (ei: Throwable) {
                ei.printStackTrace()
                "def"
            }
            val file = File(DownloadConfig.downloadDir, fileName).let { dirFile ->
                if (!dirFile.exists()) dirFile.createNewFile()
                dirFile
            }
            val length = file.length()
            // Probes the content length on a separate connection. Any failure, or a length that is
            // not positive, gives -1, which disables the skip below.
            val rawLength = try {
                val conn = URL(url).openConnection()
                try {
                    conn.connect()
                    (conn.contentLength.let { if (it > 0) it else -1 }).toLong()
                } finally {
                    (conn as? HttpURLConnection)?.disconnect()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                -1L
            }
            // Example: when resuming, a 1200-byte file with a reported length of 1200 is returned
            // without a request.
            if (resume && rawLength > 0 && length == rawLength) {
                DownloadResult(true, file, null)
            } else {
                var rep: Response? = null
                var ins: InputStream? = null
                var fos: FileOutputStream? = null
                try {
                    // When resuming, the range starts at the current file size. Example: with 500
                    // bytes on disk the header is bytes=500-; a 206 reply appends the rest, while
                    // a 200 truncates the file and rewrites the whole body.
                    val req = Request.Builder().addHeader("RANGE", "bytes=${if (resume) length else 0}-")
                        .get().url(url).build()
                    rep = DownloadConfig.client.newCall(req).execute()
                    val append = resume && rep.code == 206
                    if (!rep.isSuccessful) {
                        DownloadResult(false, null, "http code ${rep.code}")
                    } else rep.body?.let {
                        fos = FileOutputStream(file, append)
                        ins = it.byteStream()
                        val buffer = ByteArray(2048)
                        var len: Int
                        while (ins!!.read(buffer).also { len = it } != -1) {
                            fos!!.write(buffer, 0, len)
                            fos!!.flush()
                        }
                        DownloadResult(true, file, null)
                    } ?: DownloadResult(false, null, "body is null.")
                } finally {
                    IOUtils.closeQuietly(ins, fos, rep)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            DownloadResult(false, null, "${e.message}")
        }
    }
}
