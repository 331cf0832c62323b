/*
 * Adds Hilt injection to a leanback rows fragment in the same way as the grid base. A lazily built
 * FragmentComponentManager supplies the component, and the context and layout inflater are wrapped
 * so lookups reach it. Each onAttach overload injects the ListFragment subclass through
 * ListFragmentInjector once, guarded by the injected flag. Attaching again to a different activity
 * fails a state check.
 */
package app.browse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.RowsSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import br.cdn.tv.br.stbnative.presenter.ListFragment;

public abstract class RowsBaseFragment extends RowsSupportFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation below is seen fully built by every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext = null;
    /**
     * Set from Hilt's get-context-fix flag. When true, getContext returns the wrapper even without
     * a base context.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper, so later attaches reuse the first context.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The androidx onAttach(Context) can call onAttach(Activity), so both overloads share this
        // flag to inject only once.
        if (!this.injected) {
            this.injected = true;
            // The casts require a ListFragment whose component implements ListFragmentInjector;
            // otherwise they throw ClassCastException.
            ListFragmentInjector injector = (ListFragmentInjector) generatedComponent();
            ListFragment fragment = (ListFragment) this;
            injector.injectListFragment(fragment);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so racing threads cannot create two managers.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach instead of building a wrapper around a null context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around the wrapper so inflated views resolve the injecting
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build view models scoped to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        Context context = this.componentContext;
        // A wrapper made for one activity must not be reused for another. A mismatch makes
        // checkState throw IllegalStateException.
        if (context != null && FragmentComponentManager.findActivity(context) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ListFragmentInjector injector = (ListFragmentInjector) generatedComponent();
            ListFragment fragment = (ListFragment) this;
            injector.injectListFragment(fragment);
        }
    }
}
