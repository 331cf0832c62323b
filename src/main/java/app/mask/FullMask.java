package app.mask;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

public final class FullMask extends MaskBase {
    public static final FullMask instance = new FullMask();
    /**
     * Set once in the static block from DescriptorKindFilter's masks and never changed after class load.
     */
    public static final int VALUE;

    static {
        int allMask = DescriptorKindFilter.Companion.getALL_KINDS_MASK();
        int excludedMask = DescriptorKindFilter.Companion.getFUNCTIONS_MASK();
        int otherExcludedMask = DescriptorKindFilter.Companion.getVARIABLES_MASK();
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
