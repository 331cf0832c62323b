/*
 * Supplies the activity's dependency-injection component, creating it lazily on first request, and
 * routes default ViewModel creation through Hilt's activity factory. The constructor registers a
 * ContextAvailableCallback for this activity. The component manager is shared across threads
 * through a volatile field and a lock.
 */
package br.cdn.tv.br.stbnative;

import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.ui.handlers.ContextAvailableCallback;

public abstract class Hilt_MainActivity extends BaseActivity
    implements GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // The second null check inside the lock stops two racing threads from each creating a
      // manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  public Hilt_MainActivity() {
    super();

    addOnContextAvailableListener(new ContextAvailableCallback(this, 0));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(/* activity= */ this, super.getDefaultViewModelProviderFactory());
  }
}
