package registry;

import com.bumptech.glide.util.MultiClassKey;
import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderRegistry {
    public final ArrayMap loadersByType = new ArrayMap();

    public final AtomicReference pendingLoad = new AtomicReference();
    /**
     * Shared path from Object to Object with a single entry, stored in place of null.
     */
    public static final LoadPath NO_PATHS_SIGNAL = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), UnitTranscoder.get(), null)), null);

    public final void register(Class cls, Class cls2, Class cls3, LoadPath loadPath) {
        synchronized (loadersByType) {
            MultiClassKey classTripleKey = new MultiClassKey(cls, cls2, cls3);
            // A null path becomes NO_PATHS_SIGNAL, so the map never holds null; a repeated class
            // triple overwrites the earlier entry.
            if (loadPath == null) {
                loadPath = NO_PATHS_SIGNAL;
            }
            loadersByType.put(classTripleKey, loadPath);
        }
    }
}
