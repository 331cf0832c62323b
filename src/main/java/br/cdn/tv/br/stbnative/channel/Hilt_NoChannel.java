/*
 * Base fragment for NoChannel that wires it into Hilt. On attach it wraps the host Context so that
 * lookups reach the fragment's component. It then injects the fragment once through a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out wrapped contexts, so code
 * and views using them resolve through the same component. The attach check rejects a fragment
 * whose wrapper points at a different activity from the one it is attaching to.
 */
package br.cdn.tv.br.stbnative.channel;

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

public abstract class Hilt_NoChannel extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, made on the first attach and reused after that.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read from FragmentGetContextFix when the wrapper is made; it decides whether getContext
     * keeps returning the wrapper while detached.
     */
    private boolean disableGetContextFix;
    /**
     * Keeps injection to one run even though both attach callbacks call inject.
     */
    private boolean injected = false;

    public Hilt_NoChannel() {
    }

    public Hilt_NoChannel(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper. Later calls keep it even if the host changes,
        // which is why onAttach(Activity) checks the activity first.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner check prevents two managers from being built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A null wrapper means a first attach and passes; otherwise the wrapper's activity must be
        // the new one. For example, a retained fragment re-attached to a new activity still holds
        // the old wrapper, so checkState throws.
        boolean contextMatches = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads inject; the injected flag keeps it to a single injection.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper context so that views inflated for this fragment can
        // resolve from the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, return null like the base Fragment, unless the flag from FragmentGetContextFix says to
        // keep returning the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Past the check, the wrapper is built if absent and returned in place of the host
        // context.
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that Hilt-bound view models come from Hilt, with the
        // superclass factory passed along for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The guard keeps injection to one run. The casts throw ClassCastException unless this is
        // a NoChannel and the component has the injector interface.
        if (!this.injected) {
            this.injected = true;
            ((NoChannel_GeneratedInjector)generatedComponent()).injectNoChannel((NoChannel) this);
        }
    }
}
