/*
 * serializeData writes MessageNano bytes, and deserializeData merges them into a new empty
 * AddressMessage, so a cached address comes back with only its stored fields set.
 */
package coil.size

import ai.response.AddressMessage
import com.google.protobuf.nano.MessageNano
import com.zenralix.weather.data.cache.CacheSerializer

/** Caches a reverse-geocoded AddressMessage as its protobuf bytes. */
class AddressCacheSerializer : CacheSerializer<AddressMessage> {
    override fun serializeData(data: AddressMessage): ByteArray = MessageNano.toByteArray(data)

    override fun deserializeData(bytes: ByteArray?): AddressMessage =
        MessageNano.mergeFrom(AddressMessage(), bytes)
}
