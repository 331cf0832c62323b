/*
 * Anything that reports its KotlinType through getType.
 */
package app.classes;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypedNode {

    KotlinType getType();
}
