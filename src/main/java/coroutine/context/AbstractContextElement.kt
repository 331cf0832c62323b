package coroutine.context

/**
 * A base class to re-use implementation of sub-interfaces of [Element]
 */
abstract class AbstractContextElement(
    override val key: Key<*>
) : Element
