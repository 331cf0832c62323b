/*
 * Kotlin function type taking eight objects and returning one.
 */
package app.function;

import kotlin.jvm.internal.FunctionBase;

public interface Invoker8 extends FunctionBase {
    Object invoke(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8);
}
