/*
 * Stores a coroutine context as a chain that grows to the left: each node holds one element plus
 * the rest of the context, and the last link on the left is a single element. Lookups, removal and
 * equality walk the chain from the newest element towards the oldest, while fold visits elements
 * from oldest to newest. Adding another context folds its elements in one at a time, so an
 * existing key is replaced and an interceptor element is kept last.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import java.io.Serializable

class CombinedContext(
    /**
     * The rest of the context.
     */
    val left: CoroutineContext,

    /**
     * An element in the context.
     */
    val element: Element
) : CoroutineContext, Serializable {

    /**
     * Starts at 2 because a node holds its own element and the left link is at least one more. For
     * example, a chain of A, then B, then C gives 3.
     */
    private fun size(): Int {
        var current = this
        var size = 2
        while (true) {
            current = current.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: Element): Boolean = get(element.key) == element

    /**
     * Expects the chain to end in a single Element on the left. Any element missing from this
     * context stops the walk early with false.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var current = context
        while (true) {
            if (!contains(current.element)) return false
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return contains(next as Element)
            }
        }
    }

    /**
     * Two chains with the same size, where every element of one is found in the other, are equal
     * even if they were built in a different order.
     */
    override fun equals(other: Any?): Boolean =
        this === other ||
            other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Checks the newest element first, so a key that is repeated along the chain resolves to the
     * rightmost match.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var current = this
        while (true) {
            current.element[key]?.let { return it }
            val next = current.left
            if (next is CombinedContext) {
                current = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * A plain sum of element hashes does not depend on order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: Key<*>): CoroutineContext {
        // Only one element is removed for a key; dropping this node returns the rest of the chain
        // unchanged.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this when nothing was removed avoids building a new node.
            newLeft === left -> this
            newLeft === EmptyContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this
        else context.fold<Any?>(this, CombiningFunction.PLUS_ELEMENT) as CoroutineContext

    override fun toString(): String =
        "[" + (fold<Any?>("", CombiningFunction.JOIN_TO_STRING) as String) + "]"
}
