/*
 * Supplies ProviderRepository. Each get call looks up a ProvidersApi from the stored provider and
 * passes it to AppModule.INSTANCE.provideProviderRepository. The static method serves callers that
 * already hold a ProvidersApi.
 */
package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;
import br.cdn.tv.br.stbnative.data.repositories.ProviderRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideProviderRepositoryFactory implements Provider {
  private final Provider providersApiProvider;

  public AppModule_ProvideProviderRepositoryFactory(Provider providersApiProvider) {
    this.providersApiProvider = providersApiProvider;
  }

  @Override
  public ProviderRepository get() {
    // The api is looked up again on each call; whether it is shared depends on the provider passed
    // to the constructor.
    return provideProviderRepository((ProvidersApi) providersApiProvider.get());
  }

  public static ProviderRepository provideProviderRepository(ProvidersApi providersApi) {
    ProviderRepository repository = AppModule.INSTANCE.provideProviderRepository(providersApi);
    // A null repository throws NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  public static AppModule_ProvideProviderRepositoryFactory create(
      Provider providersApiProvider) {
    return new AppModule_ProvideProviderRepositoryFactory(providersApiProvider);
  }
}
