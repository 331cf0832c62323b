package app.detail.tasks;

import graph.DependencyGraph;
import modules.ApplicationModule;
import injector.ComponentInjector;
import provider.SingletonProvider;
import inject.Provider2;
import scope.CloseableScope;

/**
 * Root graph holding one provider per binding. Each wraps a ModuleProvider in SingletonProvider,
 * and the number passed alongside this component is the only thing telling those ModuleProviders
 * apart, so 0 to 14 must stay unique per field.
 */
public final class ApplicationComponent implements AppComponentBase, CloseableScope, DependencyGraph, ComponentInjector {
    public final ApplicationModule appModule;

    /**
     * Field initializers run before the constructor body, so this provider is created while
     * appModule is still null.
     */
    public final Provider2 preferences = SingletonProvider.of(new ModuleProvider(this, 0));
    public final Provider2 context;
    public final Provider2 passwordRepository;
    public final Provider2 dataSourceFactory;
    public final Provider2 httpClient;
    public final Provider2 epgRepository;
    public final Provider2 channelRepository;
    public final Provider2 resourceProvider;
    public final Provider2 profileRepository;
    public final Provider2 drmRepository;
    public final Provider2 vodRepository;
    public final Provider2 authRepository;
    public final Provider2 languageRepository;
    public final Provider2 providerRepository;
    public final Provider2 vodApi;

    public final ApplicationComponent self = this;

    public ApplicationComponent(ApplicationModule appModule) {
        this.appModule = appModule;
        this.context = SingletonProvider.of(new ModuleProvider(this, 2));
        this.passwordRepository = SingletonProvider.of(new ModuleProvider(this, 1));
        this.dataSourceFactory = SingletonProvider.of(new ModuleProvider(this, 6));
        this.httpClient = SingletonProvider.of(new ModuleProvider(this, 5));
        this.epgRepository = SingletonProvider.of(new ModuleProvider(this, 4));
        this.channelRepository = SingletonProvider.of(new ModuleProvider(this, 3));
        this.resourceProvider = SingletonProvider.of(new ModuleProvider(this, 7));
        this.profileRepository = SingletonProvider.of(new ModuleProvider(this, 9));
        this.drmRepository = SingletonProvider.of(new ModuleProvider(this, 8));
        this.vodRepository = SingletonProvider.of(new ModuleProvider(this, 11));
        this.authRepository = SingletonProvider.of(new ModuleProvider(this, 10));
        this.languageRepository = SingletonProvider.of(new ModuleProvider(this, 13));
        this.providerRepository = SingletonProvider.of(new ModuleProvider(this, 12));
        this.vodApi = SingletonProvider.of(new ModuleProvider(this, 14));
    }
}
