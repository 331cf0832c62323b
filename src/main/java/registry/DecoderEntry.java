/*
 * Pairs a Glide ResourceDecoder with the data class it is registered for; both fields are final
 * and set once.
 */
package registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class DecoderEntry {
    public final ResourceDecoder decoder;
    public final Class dataClass;

    public DecoderEntry(Class dataClass, ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.decoder = decoder;
    }
}
