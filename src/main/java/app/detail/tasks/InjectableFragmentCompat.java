/*
 * Applies to BaseFragment subclasses the same attach-time wiring as InjectableFragment: a context
 * wrapper created on first attach, a lazily built fragment component, a Hilt view model factory
 * and one-time injection. Here inject writes the inherited pref field, so any BaseFragment
 * subclass works without casting this.
 */
package app.detail.tasks;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import br.cdn.tv.br.stbnative.base.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Same injection pattern as InjectableFragment, built on BaseFragment; inject sets its pref.
 */
public abstract class InjectableFragmentCompat extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on the first attach from the base context and never replaced afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Holds whether the context fix is disabled; it is set only alongside componentContext, so
     * true implies the wrapper exists.
     */
    public boolean hasContextCheck;
    /**
     * Lazily created component manager; use {@link #generatedComponent()}, which creates it while
     * holding {@link #componentLock}.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        // A detached fragment returns null unless the flag is set, in which case the earlier
        // wrapper is returned.
        if (super.getContext() != null || hasContextCheck) {
            initializeComponentContext();
            return componentContext;
        } else {
            return null;
        }
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextCheck = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; volatile makes the published manager visible to threads that
        // skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    public final void inject() {
        if (!injected) {
            // Marked before resolving, so a failing lookup is not attempted again.
            injected = true;
            // Requires the component to be a FragmentComponent, since the next statement casts to
            // it and reads its module.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            this.pref =
                    (SharedPreferences) ((FragmentComponent) injector).module.sharedPreferencesProvider.get();
        }
    }

    /*
     * Both onAttach overloads set up the context wrapper and then inject the fragment once.
     */

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails if the fragment is attached again to a different activity.
        ContextWrapper internalContextWrapper = componentContext;
        // Runs before initializeComponentContext so a wrapper kept from an earlier attach is
        // compared with this activity.
        dagger.hilt.internal.Preconditions.checkState(
                internalContextWrapper == null
                        || FragmentComponentManager.findActivity(internalContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // This overload performs no same-activity check.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater so views are inflated with the wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
