package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.InlineClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.MultiFieldValueClassRepresentation
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType

// Evaluated once when this file's class is initialized; the result is not read.
private val jvmInlineAnnotation = ClassId.topLevel(FqName("kotlin.jvm.JvmInline"))

/**
 * True only for the getter of an inline class's underlying property; getters of any other property
 * give false.
 */
fun CallableDescriptor.isGetterOfUnderlyingPropertyOfInlineClass(): Boolean {
    return this is PropertyGetterDescriptor
            && correspondingProperty.isUnderlyingPropertyOfInlineClass()
}

/**
 * Only a ClassDescriptor whose valueClassRepresentation is an InlineClassRepresentation counts;
 * every other DeclarationDescriptor returns false.
 */
internal fun DeclarationDescriptor.isInlineClass(): Boolean {
    return this is ClassDescriptor && this.valueClassRepresentation is InlineClassRepresentation<*>
}

/**
 * A null declarationDescriptor yields false rather than null.
 */
fun KotlinType.isInlineClassType(): Boolean = constructor.declarationDescriptor?.isInlineClass() ?: false

/**
 * An extension property with the underlying property's name never counts.
 */
fun VariableDescriptor.isUnderlyingPropertyOfInlineClass(): Boolean {
    // True only when extensionReceiverParameter is null and the name is the underlyingPropertyName
    // of the containing class's InlineClassRepresentation.
    return extensionReceiverParameter == null
            && ((containingDeclaration as? ClassDescriptor)?.valueClassRepresentation as? InlineClassRepresentation<*>)?.underlyingPropertyName == name
}

/**
 * Multi-field value classes count here but not in isInlineClass.
 */
internal fun DeclarationDescriptor.isValueClassDescriptor() =
    isInlineClass() ||
            this is ClassDescriptor && this.valueClassRepresentation is MultiFieldValueClassRepresentation<*>

/**
 * Null for any type that is not an inline class. The cast to SimpleType throws if the underlying
 * type is some other KotlinType.
 */
internal fun KotlinType.getUnderlyingType(): SimpleType? =
    ((constructor.declarationDescriptor as? ClassDescriptor)?.valueClassRepresentation as? InlineClassRepresentation<*>)?.underlyingType as SimpleType?
