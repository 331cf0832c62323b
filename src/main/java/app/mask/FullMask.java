package app.mask;

public final class FullMask extends MaskBase {
    public static final FullMask instance = new FullMask();
    /**
     * Set once in the static block from KindFilter's masks and never changed after class load.
     */
    public static final int VALUE;

    static {
        int allMask = KindFilter.allMask;
        int excludedMask = KindFilter.excludedMask;
        int otherExcludedMask = KindFilter.otherExcludedMask;
        // A bit set in either excluded mask is cleared from the result.
        int combined = otherExcludedMask | excludedMask;

        // every kind except the two excluded masks
        VALUE = allMask & ~combined;
    }

    @Override
    public final int bits() {
        return VALUE;
    }
}
