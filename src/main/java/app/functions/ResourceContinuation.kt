/*
 * Zero-argument function that always returns NoValue.EMPTY, with one shared INSTANCE built with
 * arity 0.
 */
package app.functions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import collections.NoValue

class ResourceContinuation(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): NoValue {
        return NoValue.EMPTY
    }

    companion object {
        val INSTANCE: ResourceContinuation = ResourceContinuation(0)
    }

}
