/*
 * Picks one of two lookup tables on an annotations container by an integer kind and returns the
 * entry stored for a member signature, all through a two-argument function.
 */
package app.functions

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature

class ConstantLoader(
    arity: Int,
    private val kind: Int,
) : Lambda<Any?>(arity), Function2<AnnotationsContainerWithConstants<*, *>, MemberSignature, Any?> {

    override fun invoke(p1: AnnotationsContainerWithConstants<*, *>, p2: MemberSignature): Any? = when (kind) {
        // Kind 0 reads constants, any other kind annotation defaults; a missing key yields null.
        0 -> p1.propertyConstants[p2]
        else -> p1.annotationParametersDefaultValues[p2]
    }

    companion object {
        /**
         * Both shared instances pass arity 2 to Lambda, which matches Function2, so callers can
         * reuse them.
         */
        val CONSTANT_LOOKUP: ConstantLoader = ConstantLoader(2, 0)
        val ANNOTATION_DEFAULT_LOOKUP: ConstantLoader = ConstantLoader(2, 1)
    }

}
