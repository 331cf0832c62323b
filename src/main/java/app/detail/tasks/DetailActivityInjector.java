package app.detail.tasks;

/**
 * Marker of the activity component for DetailActivity; ContextAvailableCallback casts to it.
 */
public interface DetailActivityInjector {
}
