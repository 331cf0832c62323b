/*
 * Mask whose bits are always zero, shared as one instance.
 */
package app.mask;

public final class EmptyMask extends MaskBase {
    public static final EmptyMask instance = new EmptyMask();

    @Override
    public final int bits() {
        return 0;
    }
}
