/*
 * Base activity for SearchProvidersActivity that wires it into Hilt. It lazily builds one
 * ActivityComponentManager per activity. Once a Context is available, it asks that manager's
 * component to inject the activity. The injected flag limits injection to one run per instance.
 * The default ViewModel factory is wrapped so that Hilt can supply view models.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SearchProvidersActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Volatile so that the double-checked locking in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_SearchProvidersActivity() {
        // Injection is not done here; it waits for the context-available callback that
        // ComponentActivity fires during onCreate.
        this._initHiltInternal();
    }

    public Hilt_SearchProvidersActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SearchProvidersActivity.this.inject();
            }
        });
    }

    @Override
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that view models bound through Hilt are built by Hilt,
        // with the superclass factory passed along for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns repeat calls into no-ops. The casts throw ClassCastException unless this
        // is a SearchProvidersActivity and the component has the injector interface.
        if (!this.injected) {
            this.injected = true;
            ((SearchProvidersActivity_GeneratedInjector)this.generatedComponent()).injectSearchProvidersActivity((SearchProvidersActivity)this);
        }
    }
}
