/*
 * Kotlin function type taking five objects and returning one.
 */
package app.function;

import kotlin.jvm.internal.FunctionBase;

public interface Invoker5 extends FunctionBase {
    Object invoke(Object a1, Object a2, Object a3, Object a4, Object a5);
}
