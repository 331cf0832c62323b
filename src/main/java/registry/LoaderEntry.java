/*
 * Holds a Glide ResourceEncoder with its data and resource classes; constructor order is data
 * class, resource class, then encoder.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class LoaderEntry {
    public final Class dataClass;
    public final ResourceEncoder encoder;
    public final Class resourceClass;

    public LoaderEntry(Class dataClass, Class resourceClass, ResourceEncoder encoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
