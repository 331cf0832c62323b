/*
 * Lookup table indexed by Status ordinal that gives 1 for SUCCESS, 2 for ERROR and 0 for anything
 * else. A NoSuchFieldError leaves that entry at 0 instead of failing class loading.
 */
package app.ui.handlers;

import br.cdn.tv.br.stbnative.utils.Status;

public abstract class StatusWhenMappings {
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
