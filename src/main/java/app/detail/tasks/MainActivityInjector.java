package app.detail.tasks;

/**
 * Marker of the activity component for MainActivity; ContextAvailableCallback casts to it.
 */
public interface MainActivityInjector {
}
