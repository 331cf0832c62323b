/*
 * Builds a lookup from each Status ordinal to a switch case number: SUCCESS maps to 1, ERROR to 2,
 * and every other constant stays 0; a missing constant is skipped through NoSuchFieldError.
 */
package app.detail.tasks;

import br.cdn.tv.br.stbnative.utils.Status;

public abstract class StatusOrdinalMap {
    public static final int[] $SwitchMap$br$cdn$tv$br$stbnative$utils$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            ordinals[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$br$cdn$tv$br$stbnative$utils$Status = ordinals;
    }
}
