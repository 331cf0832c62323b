/*
 * Builds a FactoryPool over a thread-synchronized pool holding at most max idle objects. All such
 * pools share one static resetter. max must be above zero, or SynchronizedPool throws
 * IllegalArgumentException.
 */
package app.pool;

import androidx.core.util.Pools;

import app.callbacks.IndexedCallback;

public abstract class PoolFactory {
    public static final IndexedCallback resetter = new IndexedCallback(1);

    public static FactoryPool createPool(int max, Factory factory) {
        return new FactoryPool(
                new Pools.SynchronizedPool(max),
                factory,
                resetter
        );
    }
}
