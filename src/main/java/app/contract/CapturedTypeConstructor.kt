/*
 * Wraps a type projection as a type constructor that has no declaration descriptor and no
 * parameters, and that is not denotable. Its built-ins come from the projected type's own
 * constructor. Its one supertype is either the projected type or nullable Any, depending on the
 * projection kind.
 */
package app.contract

import builtins.KotlinBuiltIns
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import scopes.MemberScope
import types.KotlinType
import types.TypeProjection

class CapturedTypeConstructor(
    override val projection: TypeProjection) : ProjectionTypeConstructor {
    /**
     * Starts null, and no code in this class reads or assigns it.
     */
    var scope: MemberScope? = null

    init {
        projection.projectionKind
    }

    override val declarationDescriptor: ClassifierDescriptor?
        get() = null

    override val builtIns: KotlinBuiltIns get() = projection.type.constructor.builtIns

    override val parameters: List<TypeParameterDescriptor> get() = emptyList()

    override val supertypes: Collection<KotlinType> get() {
        // projection kind 3 supplies its own type as the supertype
        val superType = if (projection.projectionKind == 3) projection.type else
            builtIns.nullableAnyType
        // Always a one-element list.
        return listOf(superType)
    }

    override val isDenotable: Boolean get() = false

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
