package app.detail.tasks;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import java.util.Collections;
import java.util.Set;
import javax.inject.Provider;

/**
 * Root graph holding one provider per binding. Each wraps a ModuleProvider in DoubleCheck,
 * and the number passed alongside this component is the only thing telling those ModuleProviders
 * apart, so 0 to 14 must stay unique per field.
 */
public final class ApplicationComponent implements GeneratedComponent, AppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final ApplicationContextModule applicationContextModule;

    /**
     * Field initializers run before the constructor body, so this provider is created while
     * applicationContextModule is still null; ModuleProvider reads it only on get().
     */
    public final Provider sharedPreferencesProvider = DoubleCheck.provider(new ModuleProvider(this, 0));
    public final Provider passwordApiProvider;
    public final Provider passwordRepository;
    public final Provider contextProvider;
    public final Provider baseUrlProvider;
    public final Provider channelApiProvider;
    public final Provider channelRepository;
    public final Provider resourceProvider;
    public final Provider drmApiProvider;
    public final Provider drmRepository;
    public final Provider authApiProvider;
    public final Provider authRepository;
    public final Provider providersApiProvider;
    public final Provider providerRepository;
    public final Provider vodApi;

    public final ApplicationComponent self = this;

    public ApplicationComponent(ApplicationContextModule appModule) {
        this.applicationContextModule = appModule;
        this.passwordApiProvider = DoubleCheck.provider(new ModuleProvider(this, 2));
        this.passwordRepository = DoubleCheck.provider(new ModuleProvider(this, 1));
        this.contextProvider = DoubleCheck.provider(new ModuleProvider(this, 6));
        this.baseUrlProvider = DoubleCheck.provider(new ModuleProvider(this, 5));
        this.channelApiProvider = DoubleCheck.provider(new ModuleProvider(this, 4));
        this.channelRepository = DoubleCheck.provider(new ModuleProvider(this, 3));
        this.resourceProvider = DoubleCheck.provider(new ModuleProvider(this, 7));
        this.drmApiProvider = DoubleCheck.provider(new ModuleProvider(this, 9));
        this.drmRepository = DoubleCheck.provider(new ModuleProvider(this, 8));
        this.authApiProvider = DoubleCheck.provider(new ModuleProvider(this, 11));
        this.authRepository = DoubleCheck.provider(new ModuleProvider(this, 10));
        this.providersApiProvider = DoubleCheck.provider(new ModuleProvider(this, 13));
        this.providerRepository = DoubleCheck.provider(new ModuleProvider(this, 12));
        this.vodApi = DoubleCheck.provider(new ModuleProvider(this, 14));
    }

    /**
     * Empty: the fragment getContext() fix keeps its default in every Hilt fragment.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return () -> new ActivityRetainedComponent(this);
    }
}
