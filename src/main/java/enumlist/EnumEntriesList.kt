/*
 * Presents an enum's entries array as a read-only, serializable list. Membership and index lookups
 * use an element's ordinal directly as an array index and confirm identity at that slot, so they
 * take constant time.
 */
package enumlist

import java.io.Serializable
import kotlin.collections.AbstractList

class EnumEntriesList<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): T {
        checkElementIndex(index, entries.size)
        return entries[index]
    }
    override operator fun contains(element: T): Boolean {
        // Check that ordinal is in range to avoid AIOOBE
        return element.ordinal in entries.indices && entries[element.ordinal] === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // Returns -1 when the ordinal is out of range or the slot holds a different constant.
        return if (ordinal in entries.indices && entries[ordinal] === element) {
            ordinal
        } else -1
    }

    /**
     * Reuses indexOf, which can only report the ordinal slot.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
