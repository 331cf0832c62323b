/*
 * Holds the per-key state of a DiskLruCache entry: a clean file and a temporary dirty file for
 * each value slot, a recorded length per slot, the editor currently attached, and whether the
 * entry is readable. All three arrays are sized from the cache's valueCount.
 */
package app.diskcache;

import editor.Editor;

import java.io.File;

public final class CacheEntry
{
    public CacheEntry(DiskLruCache diskCache, String s)
    {
        this.cache = diskCache;
        this.key = s;
        this.lengths = new long[diskCache.valueCount];
        this.cleanFiles = new File[diskCache.valueCount];
        this.dirtyFiles = new File[diskCache.valueCount];
        // Each name is key, dot and slot index, plus .tmp for the dirty file; setLength rewinds to
        // just after the dot for each slot, so key abc with two slots gives abc.0, abc.0.tmp,
        // abc.1 and abc.1.tmp.
        StringBuilder stringbuilder = new StringBuilder(s);
        stringbuilder.append('.');
        int length = stringbuilder.length();
        for (int k = 0; k < diskCache.valueCount; k++)
        {
            stringbuilder.append(k);
            this.cleanFiles[k] = new File(diskCache.directory, stringbuilder.toString());
            stringbuilder.append(".tmp");
            this.dirtyFiles[k] = new File(diskCache.directory, stringbuilder.toString());
            stringbuilder.setLength(length);
        }
    }

    public final String joinLengths()
    {
        // A space goes before every length, so lengths {12, 0} give " 12 0".
        StringBuilder builder = new StringBuilder();
        for (long l : this.lengths)
        {
            builder.append(' ').append(l);
        }
        return builder.toString();
    }

    public final DiskLruCache cache;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public Editor currentEditor;
    public final String key;
    public final long[] lengths;
    public boolean readable;
}
