package app.detail.tasks;

/**
 * Marker of the fragment component; InjectableFragmentCompat casts to it.
 */
public interface FragmentInjector {
}
