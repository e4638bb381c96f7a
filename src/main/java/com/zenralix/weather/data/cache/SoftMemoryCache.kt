/*
 * Two-level cache of decoded values: a soft-referenced in-memory map sits in front of
 * DiskCacheHelper, and the injected serializer converts between values and stored bytes. Every
 * insert clears the map first, so it holds at most one key. The garbage collector may drop that
 * value at any time, and lookups then fall back to disk.
 */
package com.zenralix.weather.data.cache

import java.lang.ref.SoftReference

class SoftMemoryCache<T>(private val serializer: Serializer<T>) {
    class TimedValue<T>(val timestamp: Long, val value: T)

    val softCache = hashMapOf<String, SoftReference<TimedValue<T>>>()

    operator fun get(key: String): T? = getOrLoad(key)

    /**
     * A memory hit counts only if it is 0 to 1800000 ms old. Otherwise the disk entry is tried,
     * and if that entry is missing, stale or decodes to null, it is removed from disk and null is
     * returned.
     */
    fun getOrLoad(key: String): T? {
        try {
            softCache[key]?.get()?.let {
                val currentTime = System.currentTimeMillis()
                val diff = currentTime - it.timestamp
                if (diff <= 1800000L && diff >= 0L) {
                    return it.value
                }
            }
            softCache.remove(key)
            DiskCacheHelper.readEntry(key)?.let {
                val currentTime = System.currentTimeMillis()
                val diff = currentTime - it.timestamp
                if (diff <= 1800000L && diff >= 0L) {
                    serializer.decode(it.bytes)?.let { value ->
                        softCache.clear()
                        softCache[key] = SoftReference(TimedValue(it.timestamp, value))
                        return value
                    }
                }
            }
            try {
                DiskCacheHelper.diskLruCache.remove(key)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Unlike getOrLoad, a memory hit is returned whatever its age, but a disk read still goes
     * through readEntry's 30-minute limit.
     */
    fun getCached(key: String): T? {
        try {
            softCache[key]?.get()?.let {
                return it.value
            }
            DiskCacheHelper.readEntry(key)?.let { entry ->
                entry.bytes?.let { bytes ->
                    serializer.decode(bytes)?.let { value ->
                        softCache.clear()
                        softCache[key] = SoftReference(TimedValue(entry.timestamp, value))
                        return value
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Memory is updated before encoding, so a failure while encoding or writing leaves the value
     * in memory only.
     */
    fun put(key: String, value: T) {
        try {
            softCache.clear()
            softCache[key] = SoftReference(TimedValue(System.currentTimeMillis(), value))
            val bytes = serializer.encode(value)
            DiskCacheHelper.writeEntry(key, bytes)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
