package values;

/**
 * Passes the wrapped object straight to ValueHolder and adds nothing else.
 */
public abstract class WrappedValue extends ValueHolder {
    public WrappedValue(Object obj) {
        super(obj);
    }
}
