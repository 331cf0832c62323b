package app.function;

import app.lang.FunctionBase;

/**
 * Three-argument function shape; arguments and result are untyped Objects.
 */
public interface ComposableSlot extends FunctionBase {
    Object invoke(Object obj, Object obj2, Object obj3);
}
