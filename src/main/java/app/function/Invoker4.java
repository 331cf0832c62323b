/*
 * Kotlin function type taking four objects and returning one.
 */
package app.function;

import kotlin.jvm.internal.FunctionBase;

public interface Invoker4 extends FunctionBase {
    Object invoke(Object a1, Object a2, Object a3, Object a4);
}
