/*
 * Injects VodActivity's dependencies through Hilt. The constructor registers a listener that calls
 * inject() once a Context is available, and inject() casts the lazily created activity component
 * to the VodActivity injector. The ViewModel factory is Hilt's activity factory, with the base
 * factory passed in as its delegate.
 */
package br.cdn.tv.br.stbnative.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import br.cdn.tv.br.stbnative.base.BaseFragmentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_VodActivity extends BaseFragmentActivity implements GeneratedComponentManager<Object> {
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_VodActivity() {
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes injection happen at most once, even if the context listener fires again or a
    // subclass calls inject() itself.
    if (!injected) {
      injected = true;
      ((VodActivity_GeneratedInjector) generatedComponent()).injectVodActivity((VodActivity) this);
    }
  }
}
