package app.playback.tasks;

/**
 * Marker of the activity component for PlaybackActivity; ContextAvailableCallback casts to it.
 */
public interface PlaybackActivityInjector {
}
