package coroutine.context

import kotlin.coroutines.ContinuationInterceptor.Key as OutermostElementKey
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

/**
 * idx selects the behaviour: 0 joins elements into text, any other value adds an element to a
 * context.
 */
class CombiningFunction(@JvmField val idx: Int) : (Any?, Element) -> Any? {

    override fun invoke(acc: Any?, element: Element): Any? {
        when (idx) {
            0 -> {
                val text = acc as String
                return if (text.isEmpty()) element.toString() else "$text, $element"
            }
            else -> {
                val context = acc as CoroutineContext
                // Removing the same key first makes the new element replace an existing one
                // instead of duplicating it.
                val removed = context.minusKey(element.key)
                var result: CoroutineContext = element
                if (removed !== EmptyContext) {
                    // The outermost element is always kept at the end of the combined context.
                    val outermost = removed[OutermostElementKey]
                    result = if (outermost == null) {
                        CombinedContext(removed, element)
                    } else {
                        // Taking the outermost element out and re-adding it after the new one
                        // keeps it last, e.g. [A, O] plus B gives [A, B, O].
                        val left = removed.minusKey(OutermostElementKey)
                        if (left === EmptyContext) {
                            CombinedContext(element, outermost)
                        } else {
                            CombinedContext(CombinedContext(left, element), outermost)
                        }
                    }
                }
                return result
            }
        }
    }

    companion object {
        @JvmField
        val JOIN_TO_STRING = CombiningFunction(0)

        @JvmField
        val PLUS_ELEMENT = CombiningFunction(1)
    }
}
