package app.types

import H3.D_2
import R2.V_2
import R2.j_2
import R2.t_2
import R2.u_2
import U2.H_2
import U2.K_2

// Evaluated once when this file's class is initialized; the result is not read.
private val jvmInlineAnnotation = q3.b.k(q3.c_2("kotlin.jvm.JvmInline"))

fun t_2.isJvmInlineProperty(): Boolean {
    return this is K_2
            && (this as H_2).y0().isBackingFieldOfInlineClass()
}

/**
 * Only an R2.e whose k0() is a u_2 counts; every other j_2 returns false.
 */
internal fun j_2.isInlineClass(): Boolean {
    return this is R2.e && this.k0() is u_2
}

/**
 * A null h() yields false rather than null.
 */
fun H3.z_2.isInlineClassType(): Boolean = s0().h()?.isInlineClass() ?: false

fun V_2.isBackingFieldOfInlineClass(): Boolean {
    // True only when V() is null and the name equals the a of the containing class's u_2.
    return V() == null
            && ((h_4() as? R2.e)?.k0() as? u_2)?.a == name
}

internal fun j_2.isValueClassDescriptor() =
    isInlineClass() ||
            this is R2.e && this.k0() is R2.z_2

internal fun H3.z_2.getUnderlyingType(): D_2? =
    ((s0().h() as? R2.e)?.k0() as? u_2)?.b as D_2?
