/*
 * Wraps a Pools.Pool so that acquire reuses a pooled object or builds one with the factory.
 * release marks Poolable objects as released, resets them and hands them back to the pool.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    public final Pools.Pool pool;
    public final Factory factory;
    public final Resetter resetter;

    public FactoryPool(Pools.SynchronizedPool pool, Factory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public final Object acquire() {
        Object object = pool.acquire();

        if (object == null) {
            object = factory.create();

            // Logs creation only when the FactoryPools tag allows verbose output.
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + object.getClass());
            }
        }


        // Clears the released flag so checkNotReleased passes for the new holder.
        if (object instanceof Poolable) {
            ((Poolable) object).getGuard().released = false;
        }

        return object;
    }

    @Override
    public final boolean release(Object object) {

        if (object instanceof Poolable) {
            ((Poolable) object).getGuard().released = true;
        }

        // Reset runs before the handback, so it happens even when a full pool rejects the object
        // and release returns false.
        this.resetter.reset(object);

        return this.pool.release(object);
    }
}
