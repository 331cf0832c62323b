package app.mask;

import java.util.Set;

import app.collections.EmptySets;

/**
 * Singleton provider: its names, aliases and keys are all the same shared empty set.
 */
public final class EmptySetProvider extends BaseSetProvider {
    public static final EmptySetProvider instance = new EmptySetProvider();

    @Override
    public final Set names() {
        return EmptySets.INSTANCE;
    }

    @Override
    public final Set aliases() {
        return EmptySets.INSTANCE;
    }

    @Override
    public final Set keys() {
        return EmptySets.INSTANCE;
    }
}
