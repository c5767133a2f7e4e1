/*
 * Builds a keyed set of attributes, keyed by the id that indexCounter assigns to each attribute's
 * runtime class, and picks the smallest storage as entries arrive. Storage starts as the shared
 * empty map and becomes a one-element map on the first entry. It switches to a 20-slot
 * array-backed map once a second, distinct key appears, and larger maps are updated in place.
 */
package descriptors

import arraymap.ArrayMapImpl
import arraymap.ArrayMapOwner
import arraymap.EmptyArrayMap
import arraymap.OneElementArrayMap
import app.dispatch.DispatchHolder

class AttributeSet2(attrs: List<Attribute>) : ArrayMapOwner<Attribute>() {

    init {
        arrayMap = EmptyArrayMap
        attrs.forEach { location ->
            val attrKey = indexCounter.getId(location::class)
            // The 0 and 1 cases replace the map object itself, so each addition must check the
            // current size first.
            when (arrayMap.size()) {
                0 -> {
                    arrayMap = OneElementArrayMap(attrKey, location)
                }
                1 -> {
                    val backing = arrayMap as OneElementArrayMap<Attribute>
                    if (backing.index == attrKey) {
                        // Same key: replace the single entry.
                        arrayMap = OneElementArrayMap(attrKey, location)
                    } else {
                        // Another key: move the existing entry into a 20-slot backing array
                        // and add the new one there.
                        val backingArray = ArrayMapImpl<Attribute>().apply {
                            data = arrayOfNulls<Any>(20)
                            count = 0
                        }
                        arrayMap = backingArray
                        // The old single entry is copied over first, so both keys end up in the
                        // new array.
                        backingArray.set(backing.index, backing.value as Attribute)
                        backingArray.set(attrKey, location)
                    }
                }
                else -> {
                    arrayMap.set(attrKey, location)
                }
            }
        }
    }

    companion object {
        /**
         * All sets share this one counter, so keys from every instance come from the same source.
         */
        @JvmField
        val indexCounter = DispatchHolder(14)

        /**
         * Built from an empty list, so its map stays EmptyArrayMap and indexCounter is never
         * queried.
         */
        @JvmField
        val EMPTY = AttributeSet2(emptyList())
    }
}
