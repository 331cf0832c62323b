package coroutine.context

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * A base class to re-use implementation of [Key] instances with different [Element] subclasses.
 * Its constructor accepts casting function [safeCast] which receives context element and may cast it to the specific
 * [Element] subclass that is associated with this [Key] and return `null` if it is a different type of element.
 * With a hierarchical [Element] type structure this subclass-specific casting function can be easily folded
 * into a single [Key] object by starting the casting chain with the [baseKey] of the base [Element] type.
 */
abstract class AbstractContextKey<B : Element, E : B> constructor(
    baseKey: Key<B>,
    private val safeCast: (element: Element) -> E?
) : Key<E> {

    /**
     * Follows base keys down to the root, so a key built on another AbstractContextKey still
     * resolves to the base element's key.
     */
    private val topmostKey: Key<*> =
        if (baseKey is AbstractContextKey<*, *>) baseKey.topmostKey else baseKey

    /**
     * True for this key or the root base key, so lookups by the base key also match.
     */
    internal fun isSubKey(key: Key<*>): Boolean = key === this || topmostKey === key

    internal fun tryCast(element: Element): E? = safeCast(element)
}
