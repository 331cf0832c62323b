package app.detail.tasks;

/**
 * Marker of the activity component for VodActivity; ContextAvailableCallback casts to it.
 */
public interface VodActivityInjector {
}
