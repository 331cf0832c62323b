/*
 * Resetter that empties a List; other objects throw ClassCastException.
 */
package app.pool;

import java.util.List;

public final class ListClearer implements Resetter {
    @Override // app.pool.Resetter
    public final void reset(Object obj) {
        ((List) obj).clear();
    }
}
