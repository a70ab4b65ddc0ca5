/*
 * Builds an attribute store keyed by an integer id that the shared indexer assigns per attribute
 * class name. The kind field grows from an empty map to a one-element map, then to an array map. A
 * later attribute of the same class replaces the one already stored while the map holds one entry.
 */
package types

class AttributeMap(list: List<Attribute>) : AttributeArrayOwner<Attribute>() {

    companion object {
        val keyIndexer = MemberAnnotationLoader(4)
        @JvmField
        val EMPTY = AttributeMap(emptyList())
    }

    init {
        kind = EmptyArrayMap
        list.forEach { attribute ->
            val key = attribute::class.qualifiedName!!
            val id = keyIndexer.getOrAssignId(key)
            val entrySize = kind.size()

            when {
                entrySize == 0 -> kind = OneElementArrayMap(id, attribute)
                entrySize == 1 -> {
                    val singleMap = kind as OneElementArrayMap<Attribute>
                    val singleMapKey = singleMap.key
                    if (singleMapKey == id) {
                        kind = OneElementArrayMap(id, attribute)
                        return@forEach
                    }

                    // On the second distinct id the single entry is moved into a new 20-slot array
                    // map, and then the new attribute is added.
                    var newValues = arrayOfNulls<Any>(20)
                    val newKind = ArrayMap<Attribute>().apply {
                        values = newValues
                        size = 0
                    }

                    kind = newKind
                    newKind.put(singleMapKey, singleMap.value)
                    kind.put(id, attribute)
                }
                else -> {
                    kind.put(id, attribute)
                }
            }
        }
    }

}
