package coroutine.context

import kotlin.coroutines.ContinuationInterceptor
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
                    // The interceptor element is always kept at the end of the combined context.
                    val interceptor = removed[ContinuationInterceptor]
                    result = if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        // Taking the interceptor element out and re-adding it after the new one
                        // keeps it last, e.g. [A, I] plus B gives [A, B, I].
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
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
