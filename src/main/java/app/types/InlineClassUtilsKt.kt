package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MultiFieldValueClassRepresentation
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType as D_2
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor as V_2
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as j_2
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor as t_2
import kotlin.reflect.jvm.internal.impl.descriptors.InlineClassRepresentation as u_2
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor as H_2
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor as K_2

// Evaluated once when this file's class is initialized; the result is not read.
private val jvmInlineAnnotation = ClassId.topLevel(FqName("kotlin.jvm.JvmInline"))

fun t_2.isJvmInlineProperty(): Boolean {
    return this is K_2
            && (this as H_2).correspondingProperty.isBackingFieldOfInlineClass()
}

/**
 * Only an R2.e whose k0() is a u_2 counts; every other j_2 returns false.
 */
internal fun j_2.isInlineClass(): Boolean {
    return this is ClassDescriptor && this.valueClassRepresentation is u_2<*>
}

/**
 * A null h() yields false rather than null.
 */
fun KotlinType.isInlineClassType(): Boolean = constructor.declarationDescriptor?.isInlineClass() ?: false

fun V_2.isBackingFieldOfInlineClass(): Boolean {
    // True only when V() is null and the name equals the a of the containing class's u_2.
    return extensionReceiverParameter == null
            && ((containingDeclaration as? ClassDescriptor)?.valueClassRepresentation as? u_2<*>)?.underlyingPropertyName == name
}

internal fun j_2.isValueClassDescriptor() =
    isInlineClass() ||
            this is ClassDescriptor && this.valueClassRepresentation is MultiFieldValueClassRepresentation<*>

internal fun KotlinType.getUnderlyingType(): D_2? =
    ((constructor.declarationDescriptor as? ClassDescriptor)?.valueClassRepresentation as? u_2<*>)?.underlyingType as D_2?
