/*
 * A two-descriptor predicate that answers false for every pair it is given.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

private object AlwaysFalseFunction : Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> {
    override fun invoke(a: DeclarationDescriptor, b: DeclarationDescriptor) = false
}
