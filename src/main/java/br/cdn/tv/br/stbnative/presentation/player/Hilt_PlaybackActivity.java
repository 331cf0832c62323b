/*
 * Sets up Hilt injection for PlaybackActivity on top of BaseFragmentActivity. When the activity
 * receives its Context, the listener added in the constructor calls inject(), which resolves the
 * activity-level component and injects PlaybackActivity's fields once. The component manager is
 * published through a volatile field. ViewModel creation goes through Hilt's activity factory,
 * with the inherited factory as its delegate.
 */
package br.cdn.tv.br.stbnative.presentation.player;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.base.BaseFragmentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlaybackActivity extends BaseFragmentActivity implements
    GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_PlaybackActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passing super's factory lets ViewModels that Hilt does not manage still be built the
    // ordinary way.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PlaybackActivity_GeneratedInjector) generatedComponent()).injectPlaybackActivity((PlaybackActivity) this);
    }
  }
}
