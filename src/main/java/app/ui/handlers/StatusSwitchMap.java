/*
 * Converts a Status ordinal to a switch case number: SUCCESS gives 1, ERROR gives 2 and any other
 * constant gives 0. A constant missing at run time is caught, and its slot stays 0.
 */
package app.ui.handlers;

import br.cdn.tv.br.stbnative.utils.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$br$cdn$tv$br$stbnative$utils$Status;

    static {
        int[] mapping = new int[Status.values().length];
        try {
            mapping[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$br$cdn$tv$br$stbnative$utils$Status = mapping;
    }
}
