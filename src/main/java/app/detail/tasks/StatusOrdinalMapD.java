/*
 * Fills a lookup table once, at class load, for a switch on Status; any constant other than
 * SUCCESS or ERROR keeps the default 0.
 */
package app.detail.tasks;

import br.cdn.tv.br.stbnative.utils.Status;

// Maps each Status constant to its case index in switch statements.
public abstract class StatusOrdinalMapD {
    public static final int[] $SwitchMap$br$cdn$tv$br$stbnative$utils$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            // A missing constant raises NoSuchFieldError, which is swallowed so class
            // initialization still completes.
            ordinals[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$br$cdn$tv$br$stbnative$utils$Status = ordinals;
    }
}
