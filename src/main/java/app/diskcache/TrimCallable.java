/*
 * Runs cache upkeep as a Callable under the cache's lock: when journalWriter is set it calls
 * trimToSize, then rebuilds the journal and zeroes redundantOpCount if journalRebuildRequired says
 * so. It always returns null.
 */
package app.diskcache;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TrimCallable implements Callable
{
    public TrimCallable(DiskLruCache disk)
    {
        cache = disk;
    }

    public final Object call() throws IOException
    {
        synchronized (cache)
        {
            if (cache.journalWriter != null)
            {
                cache.trimToSize();
                if (cache.journalRebuildRequired())
                {
                    cache.rebuildJournal();
                    cache.redundantOpCount = 0;
                }
            }
        }
        return null;
    }
    
    public final DiskLruCache cache;
}
