/*
 * Converts a WeatherInfo to and from protobuf nano bytes for the cache. serializeData encodes the
 * whole message, and deserializeData parses the bytes into a new WeatherInfo.
 */
package serializer

import ai.response.WeatherInfo
import com.google.protobuf.nano.MessageNano
import com.zenralix.weather.data.cache.CacheSerializer

/** Caches a WeatherInfo as its protobuf bytes. */
class WeatherInfoSerializer : CacheSerializer<WeatherInfo> {
    override fun serializeData(data: WeatherInfo): ByteArray = MessageNano.toByteArray(data)

    override fun deserializeData(bytes: ByteArray?): WeatherInfo =
        MessageNano.mergeFrom(WeatherInfo(), bytes)
}
