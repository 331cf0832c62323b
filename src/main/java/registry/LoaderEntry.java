package registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Pairs a data class and a resource class with the encoder registered for them.
 */
public final class LoaderEntry {
    public final Class dataClass;
    public final ResourceEncoder encoder;
    public final Class resourceClass;

    public LoaderEntry(Class cls, Class cls2, ResourceEncoder resourceEncoder) {
        this.dataClass = cls;
        this.resourceClass = cls2;
        this.encoder = resourceEncoder;
    }
}
