/*
 * Keeps one lazily opened DiskLruCache in the protocache folder under the files directory, and
 * reads and writes timestamped byte entries in it. Each entry has two values: index 0 holds the
 * payload bytes, and index 1 holds the write time in epoch milliseconds as decimal text.
 * writeEntry stamps that time. readEntry parses it back and drops entries older than 1800000 ms
 * (30 minutes). Both methods catch every Throwable, so callers get null or a silent no-op instead
 * of an exception.
 */
package com.zenralix.weather.data.cache

import android.content.pm.PackageManager
import coil.decode.AppHelper
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import disklrucache.DiskLruCache
import disklrucache.Util
import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.StringWriter

object DiskCacheHelper {
    /**
     * Opened on first access. The installed versionCode is passed as the cache version, and it
     * falls back to -1 when the package name is blank or the package is not found.
     */
    val diskLruCache: DiskLruCache by lazy {
        val fileDir = File(AppHelper.c.filesDir, "protocache")
        if (!fileDir.exists()) fileDir.mkdirs()
        val packageName = Utils.getApp().packageName
        val versionCode =
            if (StringUtils.isSpace(packageName)) -1 else try {
                Utils.getApp().packageManager.getPackageInfo(
                    packageName,
                    0
                )?.versionCode ?: -1
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                -1
            }
        // Restore the journal from its backup when the journal itself is missing.
        val backupFile = File(fileDir, "journal.bkp")
        if (backupFile.exists()) {
            val journalFile = File(fileDir, "journal")
            if (journalFile.exists()) {
                backupFile.delete()
            } else {
                DiskLruCache.renameTo(backupFile, journalFile, false)
            }
        }
        // When a journal exists, it is replayed, and an appending writer is opened so later edits
        // extend it. An IOException marks the cache as corrupt: its directory contents are wiped
        // and the code falls through to a fresh cache with a newly written journal.
        var cache = DiskLruCache(fileDir, versionCode)
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal()
                cache.processJournal()
                cache.journalWriter = BufferedWriter(
                    OutputStreamWriter(FileOutputStream(cache.journalFile, true), Util.US_ASCII)
                )
                return@lazy cache
            } catch (e: IOException) {
                println("DiskLruCache $fileDir is corrupt: ${e.message}, removing")
                cache.close()
                Util.deleteContents(cache.directory)
            }
        }
        fileDir.mkdirs()
        cache = DiskLruCache(fileDir, versionCode)
        cache.rebuildJournal()
        cache
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    class CacheEntry(
        val timestamp: Long,
        val bytes: ByteArray,
    )

    fun readEntry(key: String): CacheEntry? {
        var ins: InputStream? = null
        try {
            val snapshot = diskLruCache.get(key) ?: return null
            // Value 1 is read fully as text. An unparsable timestamp becomes 0, which always fails
            // the age check below, so the entry reads as missing.
            val timestamp = snapshot.ins[1].reader().use { reader ->
                val writer = StringWriter()
                val buffer = CharArray(1024)
                var count: Int
                while (reader.read(buffer).also { count = it } != -1) {
                    writer.write(buffer, 0, count)
                }
                val umString = writer.toString()
                try {
                    umString.toLong()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    0L
                }
            }
            val currentTime = System.currentTimeMillis()
            // Example: an entry written at 1000000 and read at 2900000 is 1900000 ms old, which is
            // over the limit, so null is returned. A timestamp in the future gives a negative
            // difference and passes here.
            if (currentTime - timestamp > 1800000L) return null
            ins = snapshot.ins[0]
            val bytes = ins.readBytes()
            return CacheEntry(timestamp, bytes)
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        } finally {
            closeQuietly(ins)
        }
    }

    fun writeEntry(key: String, bytes: ByteArray) {
        var ops: OutputStream? = null
        var ots: OutputStream? = null
        try {
            diskLruCache.edit(key).let { editor ->
                ops = editor.newOutputStream(0)
                ops?.write(bytes)
                ops?.flush()
                ops?.close()
                val timeBytes = System.currentTimeMillis().toString().toByteArray()
                ots = editor.newOutputStream(1)
                ots?.write(timeBytes)
                ots?.flush()
                ots?.close()
                // Commit the edit; after a write error the stale entry is dropped instead.
                if (editor.hasErrors) {
                    DiskLruCache.completeEdit(diskLruCache, editor, false)
                    diskLruCache.remove(editor.entry.key)
                } else {
                    DiskLruCache.completeEdit(diskLruCache, editor, true)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            closeQuietly(ops)
            closeQuietly(ots)
        }
    }
}
