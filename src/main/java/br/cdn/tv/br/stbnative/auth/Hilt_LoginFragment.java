/*
 * Connects a fragment to the activity's injection component. On attach it builds a context wrapper
 * tied to this fragment, then injects the fragment's members once. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context, and the component
 * manager is created lazily under a lock. Injection casts this object to LoginFragment, so only
 * that subclass can use it.
 */
package br.cdn.tv.br.stbnative.auth;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LoginFragment extends Fragment
    implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // True when no wrapper exists yet, or when the existing wrapper was built from this same
    // activity. Reattaching to a different activity fails the state check.
    final boolean createdComponentManager =
        (componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity)
            ? true : false;
    Preconditions.checkState(createdComponentManager,
        "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment= */ this));
  }

  public Hilt_LoginFragment() {
    super();
  }

  public Hilt_LoginFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads may run during one attach. The injected flag and the null check on
    // componentContext stop the second run from repeating work.
    initializeComponentContext();
    inject();
  }

  /**
   * The wrapper and the fix flag are set only once, from the first host context seen.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      final Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, /* fragment= */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host and the fix enabled, null is returned. With the fix disabled, a wrapper built
    // earlier continues to be returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a reentrant call during injection does nothing.
      injected = true;
      ((LoginFragment_GeneratedInjector) generatedComponent()).injectLoginFragment((LoginFragment) this);
    }
  }
}
