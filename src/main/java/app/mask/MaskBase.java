/*
 * Mask base whose toString prints the concrete class's simple name.
 */
package app.mask;

public abstract class MaskBase {
    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }

    public abstract int bits();
}
