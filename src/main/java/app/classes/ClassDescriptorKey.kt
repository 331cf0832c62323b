/*
 * Wraps a ClassDescriptor as an implicit receiver identified only by that descriptor. Equality and
 * hash code both delegate to it, so two keys for the same class match in maps and sets. Its type
 * is the descriptor's default type.
 */
package app.classes

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver

class ClassDescriptorKey(classDescriptor: ClassDescriptor) : ImplicitReceiver {
    val classDescriptor: ClassDescriptor = classDescriptor

    override fun getType(): KotlinType {
        return classDescriptor.defaultType
    }

    override fun equals(other: Any?): Boolean {
        // Any object that is not a ClassDescriptorKey yields null here and compares unequal.
        return this.classDescriptor == (other as? ClassDescriptorKey)?.classDescriptor
    }

    override fun hashCode(): Int {
        return this.classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${this.classDescriptor.defaultType}}"
    }
}
