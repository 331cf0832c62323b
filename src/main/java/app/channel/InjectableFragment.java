/*
 * Gives a fragment its Hilt wiring. getContext and the layout inflater hand out context wrappers
 * tied to this fragment. The fragment component is created lazily on first request. Each onAttach
 * overload builds the wrapper before injecting, and injection runs at most once per instance,
 * filling ChannelFragment's preferences from the application component's provider. The wrapper and
 * its flag are set together on the first attach and reused afterwards.
 */
package app.channel;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.detail.tasks.FragmentComponent;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Built once from the first non-null base context and kept for the fragment's lifetime.
     */
    public ContextWrapper componentContext;
    /**
     * Only ever set in the same step as componentContext, so when it is true the wrapper already
     * exists.
     */
    public boolean disableGetContextFix;
    /**
     * Lazily created component manager; use {@link #generatedComponent()}, which creates it while
     * holding {@link #componentLock}.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        // With the flag clear, a detached fragment reports null; with it set, the wrapper from an
        // earlier attach is still returned.
        if (super.getContext() != null || disableGetContextFix) {
            initializeComponentContext();
            return componentContext;
        } else {
            return null;
        }
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the volatile field lets later callers skip the lock once the manager is
        // published.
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
        // Wraps the default factory so view models requested through this fragment go through
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    public final void inject() {
        if (!injected) {
            // Set before the lookup, so a failure while resolving is not retried on a later
            // attach.
            injected = true;
            // Both casts rely on the component being a FragmentComponent and on this instance
            // being a ChannelFragment; any other subclass fails here with ClassCastException.
            ChannelFragmentInjector injector = (ChannelFragmentInjector) generatedComponent();
            ((ChannelFragment) this).pref =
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
        // Checked before initializeComponentContext so that a wrapper left by an earlier attach is
        // compared with the new activity.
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
