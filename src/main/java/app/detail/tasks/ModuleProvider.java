/*
 * Single provider class that serves fifteen application bindings, choosing among them by the index
 * fixed at construction. Each get call runs one AppModule or context factory and pulls its inputs
 * from other providers on the application component. A repository case asks the matching API
 * provider, and most API cases also ask the shared preferences provider. The provider itself keeps
 * no result between calls.
 */
package app.detail.tasks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideAuthApiFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideAuthRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideBaseUrlFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideChannelApiEpgFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideChannelRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideContextFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideDRMApiFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideDRMRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvidePasswordApiFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvidePasswordRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideProviderRepositoryFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideProvidersApiFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideResourceProviderFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideSharedPreferencesFactory;
import br.cdn.tv.br.stbnative.data.di.AppModule_ProvideVodApiFactory;
import br.cdn.tv.br.stbnative.data.remote.AuthApi;
import br.cdn.tv.br.stbnative.data.remote.ChannelApi;
import br.cdn.tv.br.stbnative.data.remote.DRMApi;
import br.cdn.tv.br.stbnative.data.remote.PasswordApi;
import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Raw Provider, so callers cast the returned object to the bound type.
 */
public final class ModuleProvider implements Provider {
  public final ApplicationComponent module;
  /**
   * Valid values are 0 to 14; anything else is rejected only when get runs, with an AssertionError
   * carrying the index.
   */
  public final int providerIndex;

  /**
   * Called with the index that ties this instance to one case for its whole life.
   */
  public ModuleProvider(ApplicationComponent applicationComponent, int providerIndex) {
    this.module = applicationComponent;
    this.providerIndex = providerIndex;
  }

  // Creates the binding selected by providerIndex.
  @Override
  public final Object get() {
    // Example: an instance built with index 9 returns the DRM API, after first calling
    // sharedPreferencesProvider.get() and then reading the application context.
    switch (this.providerIndex) {
      case 0:
        // The application context is passed through Preconditions.checkNotNullFromProvides before use, as in the other cases
        // that read it.
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.module.applicationContextModule);
        Preconditions.checkNotNullFromProvides(context);
        // The only case that builds preferences itself; every other case that needs them reads
        // sharedPreferencesProvider.
        return AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(context);
      // Repository cases 1, 3, 8, 10 and 12 each take only their API from a component provider.
      case 1:
        return AppModule_ProvidePasswordRepositoryFactory.providePasswordRepository((PasswordApi) this.module.passwordApiProvider.get());
      // Cases 2, 9, 11, 13 and 14 share one shape: preferences from the component plus the raw
      // application context, checked non-null before the factory call; a null context throws
      // NullPointerException there.
      case 2:
        SharedPreferences sharedPreferences = (SharedPreferences) this.module.sharedPreferencesProvider.get();
        Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(this.module.applicationContextModule);
        Preconditions.checkNotNullFromProvides(context2);
        return AppModule_ProvidePasswordApiFactory.providePasswordApi(sharedPreferences, context2);
      case 3:
        return AppModule_ProvideChannelRepositoryFactory.provideChannelRepository((ChannelApi) this.module.channelApiProvider.get());
      // Cases 4, 5 and 7 take their Context from contextProvider instead of the raw application
      // context.
      case 4:
        return AppModule_ProvideChannelApiEpgFactory.provideChannelApiEpg((SharedPreferences) this.module.sharedPreferencesProvider.get(), (Context) this.module.contextProvider.get());
      case 5:
        return AppModule_ProvideBaseUrlFactory.provideBaseUrl((SharedPreferences) this.module.sharedPreferencesProvider.get(), (Context) this.module.contextProvider.get());
      case 6:
        // Turns the application context into its Application, checks that it is non-null, and
        // hands it to AppModule's context factory.
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(this.module.applicationContextModule));
        Preconditions.checkNotNullFromProvides(application);
        return AppModule_ProvideContextFactory.provideContext(application);
      case 7:
        return AppModule_ProvideResourceProviderFactory.provideResourceProvider((Context) this.module.contextProvider.get());
      case 8:
        return AppModule_ProvideDRMRepositoryFactory.provideDRMRepository((DRMApi) this.module.drmApiProvider.get());
      case 9:
        SharedPreferences sharedPreferences2 = (SharedPreferences) this.module.sharedPreferencesProvider.get();
        Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(this.module.applicationContextModule);
        Preconditions.checkNotNullFromProvides(context3);
        return AppModule_ProvideDRMApiFactory.provideDRMApi(sharedPreferences2, context3);
      case 10:
        return AppModule_ProvideAuthRepositoryFactory.provideAuthRepository((AuthApi) this.module.authApiProvider.get());
      case 11:
        SharedPreferences sharedPreferences3 = (SharedPreferences) this.module.sharedPreferencesProvider.get();
        Context context4 = ApplicationContextModule_ProvideContextFactory.provideContext(this.module.applicationContextModule);
        Preconditions.checkNotNullFromProvides(context4);
        return AppModule_ProvideAuthApiFactory.provideAuthApi(sharedPreferences3, context4);
      case 12:
        return AppModule_ProvideProviderRepositoryFactory.provideProviderRepository((ProvidersApi) this.module.providersApiProvider.get());
      case 13:
        SharedPreferences sharedPreferences4 = (SharedPreferences) this.module.sharedPreferencesProvider.get();
        Context context5 = ApplicationContextModule_ProvideContextFactory.provideContext(this.module.applicationContextModule);
        Preconditions.checkNotNullFromProvides(context5);
        return AppModule_ProvideProvidersApiFactory.provideProvidersApi(sharedPreferences4, context5);
      case 14:
        SharedPreferences sharedPreferences5 = (SharedPreferences) this.module.sharedPreferencesProvider.get();
        Context context6 = ApplicationContextModule_ProvideContextFactory.provideContext(this.module.applicationContextModule);
        Preconditions.checkNotNullFromProvides(context6);
        return AppModule_ProvideVodApiFactory.provideVodApi(sharedPreferences5, context6);
      default:
        // Reached only for an index outside 0 to 14.
        throw new AssertionError(this.providerIndex);
    }
  }
}
