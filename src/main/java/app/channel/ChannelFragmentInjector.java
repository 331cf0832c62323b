package app.channel;

/**
 * Marker of the fragment component; InjectableFragment casts to it.
 */
public interface ChannelFragmentInjector {
}
