/*
 * Base activity that lazily creates a single ActivityComponentManager and returns its component
 * from generatedComponent. It registers a context-available listener when it is constructed. It
 * also routes default view-model creation through the Hilt activity factory, with the superclass
 * factory passed in as the fallback.
 */
package br.cdn.tv.br.stbnative.compose.confirmEmail;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.handlers.ContextAvailableCallback;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EmailConfirmActivity extends FragmentActivity implements
    GeneratedComponentManager<Object> {
  /**
   * The field is volatile so that a thread seeing it non-null in the unlocked check also sees a
   * fully constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public Hilt_EmailConfirmActivity() {
    super();
    // The listener is added in the constructor so it is already registered before the activity's
    // context becomes available.
    addOnContextAvailableListener(new ContextAvailableCallback(this, 1));
  }

  @Override
  public final Object generatedComponent() {
    // This is double-checked locking. The outer test avoids taking the lock once the manager
    // exists. The inner test stops two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the delegate, so view models the Hilt factory does not
    // handle are still created the default way.
    return DefaultViewModelFactories.getActivityFactory(
      this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;
}
