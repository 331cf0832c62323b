package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as j_2

/**
 * Two-argument predicate that rejects every pair and ignores both arguments.
 */
private object AlwaysFalseFunction : Function2<j_2, j_2, Boolean> {
    override fun invoke(a: j_2, b: j_2) = false
}
