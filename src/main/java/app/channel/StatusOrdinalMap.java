/*
 * Fills a lookup table once, at class load, that a switch on Status indexes by ordinal; constants
 * not listed keep the default 0.
 */
package app.channel;

import br.cdn.tv.br.stbnative.utils.Status;

// Maps each Status constant to its case index in switch statements.
public abstract class StatusOrdinalMap {
    public static final int[] $SwitchMap$br$cdn$tv$br$stbnative$utils$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            // Each catch skips a constant absent from Status at run time instead of failing class
            // initialization.
            ordinals[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$br$cdn$tv$br$stbnative$utils$Status = ordinals;
    }
}
