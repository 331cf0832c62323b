/*
 * Forwards every substitution query to another TypeSubstitution, with two exceptions. Nullability
 * comes from the constructor flag. substitute post-processes the delegate's replacement: it passes
 * the replacement to ContextFeatures.captureIfNeeded together with the key's declaration
 * descriptor when that descriptor is a type parameter, or with null otherwise.
 */
package app.contract

import annotations.Annotations
import capture.ContextFeatures
import descriptors.TypeParameterDescriptor
import types.KotlinType
import types.TypeProjection
import types.TypeSubstitution

class TypeSubstitutionWrapper(
    private val delegate: TypeSubstitution,
    private val nullable: Boolean
) : TypeSubstitution() {

    override fun isStarProjection(): Boolean {
        return delegate.isStarProjection()
    }

    override fun isNullable(): Boolean {
        // The delegate's nullability is ignored.
        return nullable
    }

    override fun replaceAnnotations(annotations: Annotations): Annotations {
        return delegate.replaceAnnotations(annotations)
    }

    override fun substitute(key: KotlinType): TypeProjection? {
        // A null from the delegate means there is no replacement for this key. It is returned at
        // once, and no capture takes place.
        val replacement = delegate.substitute(key) ?: return null

        val descriptor = key.constructor.declarationDescriptor
        val typeParameter = descriptor as? TypeParameterDescriptor

        return ContextFeatures.captureIfNeeded(replacement, typeParameter)
    }

    override fun isFlexible(): Boolean {
        return delegate.isFlexible()
    }

    override fun replaceArgument(
        position: Int,
        topLevelType: KotlinType
    ): KotlinType {
        return delegate.replaceArgument(position, topLevelType)
    }
}
