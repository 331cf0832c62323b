/*
 * Adds Hilt injection to a leanback vertical grid fragment through a FragmentComponentManager. The
 * manager is built lazily under a lock, and the fragment's context and layout inflater are wrapped
 * so lookups reach the component. The first attach injects the fields of the VodGridFragment
 * subclass. getContext yields null until attach gives a base context, and reattaching to a
 * different activity fails a state check.
 */
package app.browse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseBrowseFragment extends VerticalGridSupportFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext = null;
    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The body runs once, so componentContext stays bound to the first attached context.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecking inside the lock stops two threads that both saw null from building
                // two managers.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, the base context is null and contextReady is false, so callers get null
        // instead of an unwrapped context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initializeComponentContext();

        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {

        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        Context context = this.componentContext;

        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than this attach, such as for a retained fragment.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();

        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final void inject() {
        // The flag turns repeat calls into no-ops, for example when both onAttach overloads run,
        // so fields are injected once.
        if (!injected) {
            injected = true;
            // Only a VodGridFragment whose component implements its generated injector passes
            // these casts; anything else throws ClassCastException.
            VodGridFragment_GeneratedInjector injector = (VodGridFragment_GeneratedInjector) generatedComponent();
            injector.injectVodGridFragment((VodGridFragment) this);
        }
    }
}
