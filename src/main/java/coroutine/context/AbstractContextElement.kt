package coroutine.context

import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/**
 * A base class to re-use implementation of sub-interfaces of [Element]
 */
abstract class AbstractContextElement(
    override val key: Key<*>
) : Element
