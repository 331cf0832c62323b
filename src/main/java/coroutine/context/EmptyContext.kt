/*
 * The context with no elements. Fold returns the initial value, get finds nothing, and minusKey
 * returns itself. Plus returns the other context as it is, so this object is the identity for
 * combining.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import java.io.Serializable

object EmptyContext : CoroutineContext, Serializable {

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial

    override fun <E : Element> get(key: Key<E>): E? = null

    override fun hashCode(): Int = 0

    override fun minusKey(key: Key<*>): CoroutineContext = this

    override fun plus(context: CoroutineContext): CoroutineContext = context

    override fun toString(): String = "EmptyCoroutineContext"
}
