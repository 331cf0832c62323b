package app.classes;

import app.types.KotlinType;

/**
 * The type is kept by AbstractTypedNode; toString prefixes it with {Transient}.
 */
public final class TransientType extends AbstractTypedNode {
    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }

    public TransientType(KotlinType type) {
        super(type);
    }
}
