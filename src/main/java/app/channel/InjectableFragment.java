package app.channel;

import T0.d0_2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import a2.c_2;

import b2.j_2;
import b2.l;

import d2.b;

import app.detail.tasks.FragmentComponent;

/**
 * Base for a fragment that gets its preferences injected from the generated component on the first
 * attach.
 */
public abstract class InjectableFragment extends Fragment implements b {

    public l componentManager;
    public boolean hasContextCheck;
    /**
     * Lazily created component manager; use {@link #generatedComponent()}, which creates it while
     * holding {@link #componentLock}.
     */
    public volatile j_2 componentInstance;
    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        // When there is no host context and the check flag is unset, this returns null and no
        // wrapper is made.
        if (super.getContext() != null || hasContextCheck) {
            initComponentManager();
            return componentManager;
        } else {
            return null;
        }
    }

    /**
     * Only the first call builds the wrapper, so it keeps the context of the first attach.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new l(super.getContext(), this);
            hasContextCheck = d0_2.p(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // component is set.
        if (componentInstance == null) {
            synchronized (componentLock) {
                if (componentInstance == null) {
                    componentInstance = new j_2(this);
                }
            }
        }
        return componentInstance.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public boolean injected = false;

    /**
     * The flag keeps both onAttach overloads from injecting twice; the cast means only a
     * ChannelFragment may extend this class.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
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
        l internalContextWrapper = componentManager;
        // Checked before initComponentManager so that a wrapper left by an earlier attach is
        // compared with the new activity.
        I2.F_2.d(
                internalContextWrapper == null
                        || j_2.b(internalContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clone the inflater so views are inflated with the wrapped context.
        return inflater.cloneInContext(new l(inflater, this));
    }
}
