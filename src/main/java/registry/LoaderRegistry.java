package registry;

import util.ClassTripleKey;
import androidx.collection.ArrayMap;
import engine.LoaderChain;
import engine.LoaderPathEntry;
import transcode.DefaultDecodeOptions;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderRegistry {
    public final ArrayMap loadersByType = new ArrayMap();

    public final AtomicReference pendingLoad = new AtomicReference();
    /**
     * Shared chain from Object to Object with a single entry, stored in place of null.
     */
    public static final LoaderChain emptyFactory = new LoaderChain(Object.class, Object.class, Object.class, Collections.singletonList(new LoaderPathEntry(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultDecodeOptions(0), null)), null);

    public final void register(Class cls, Class cls2, Class cls3, LoaderChain loaderChain) {
        synchronized (loadersByType) {
            ArrayMap arrayMap = loadersByType;
            ClassTripleKey classTripleKey = new ClassTripleKey(cls, cls2, cls3);
            // A null chain becomes emptyFactory, so the map never holds null; a repeated class
            // triple overwrites the earlier entry.
            if (loaderChain == null) {
                loaderChain = emptyFactory;
            }
            arrayMap.put(classTripleKey, loaderChain);
        }
    }
}
