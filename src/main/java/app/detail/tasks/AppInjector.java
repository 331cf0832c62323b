package app.detail.tasks;

/**
 * Marker of the application component; BaseApplication casts the built component to it.
 */
public interface AppInjector {
}
