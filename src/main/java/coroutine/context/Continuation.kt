/*
 * Declares a continuation: its coroutine context and a resume call.
 */
package coroutine.context

import kotlin.coroutines.CoroutineContext

interface Continuation<T> {
    val context: CoroutineContext
    fun resumeWith(result: Any?)
}
