package com.zenralix.weather.data.cache

/**
 * Turns a cached value into the bytes SoftMemoryCache writes to disk, and back. decode returns null
 * for bytes it cannot read.
 */
interface Serializer<T> {
    fun encode(value: T): ByteArray

    fun decode(bytes: ByteArray): T?
}

/**
 * A Serializer written as serializeData/deserializeData; deserializeData may throw on bad bytes,
 * which decode turns into null.
 */
interface CacheSerializer<T> : Serializer<T> {
    fun serializeData(data: T): ByteArray

    fun deserializeData(bytes: ByteArray?): T

    override fun encode(value: T): ByteArray = serializeData(value)

    override fun decode(bytes: ByteArray): T? = try {
        deserializeData(bytes)
    } catch (e: Exception) {
        null
    }
}
