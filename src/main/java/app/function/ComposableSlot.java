/*
 * Kotlin function type taking three objects and returning one.
 */
package app.function;

import kotlin.jvm.internal.FunctionBase;

public interface ComposableSlot extends FunctionBase {
    Object invoke(Object obj, Object obj2, Object obj3);
}
