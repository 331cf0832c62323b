package values;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

/**
 * Passes the wrapped object straight to ConstantValue and adds nothing else.
 */
public abstract class WrappedValue extends ConstantValue {
    public WrappedValue(Object obj) {
        super(obj);
    }
}
