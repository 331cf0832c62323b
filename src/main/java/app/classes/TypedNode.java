package app.classes;

import app.types.KotlinType;

/**
 * Anything that exposes a KotlinType; getType is its only member.
 */
public interface TypedNode {

    KotlinType getType();
}
