/*
 * The two methods are inverses: bytes read back are merged into a fresh, empty ItemList, so no
 * fields from an earlier message carry over.
 */
package codec

import ai.response.ItemList
import com.google.protobuf.nano.MessageNano
import com.zenralix.weather.data.cache.CacheSerializer

/** Caches the hot-city ItemList as its protobuf bytes. */
class ItemListSerializer : CacheSerializer<ItemList> {
    override fun serializeData(data: ItemList): ByteArray = MessageNano.toByteArray(data)

    override fun deserializeData(bytes: ByteArray?): ItemList = MessageNano.mergeFrom(ItemList(), bytes)
}
