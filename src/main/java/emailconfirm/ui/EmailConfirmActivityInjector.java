package emailconfirm.ui;

/**
 * Marker of the activity component for EmailConfirmActivity; ContextAvailableCallback casts to it.
 */
public interface EmailConfirmActivityInjector {
}
