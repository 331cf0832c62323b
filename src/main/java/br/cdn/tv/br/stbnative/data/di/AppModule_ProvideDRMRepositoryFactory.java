/*
 * Supplies DRMRepository. Each get call looks up a DRMApi from the stored provider and passes it
 * to AppModule.INSTANCE.provideDRMRepository. The static method serves callers that already hold
 * the api.
 */
package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.DRMApi;
import br.cdn.tv.br.stbnative.data.repositories.DRMRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideDRMRepositoryFactory implements Provider {
  private final Provider drmApiProvider;

  public AppModule_ProvideDRMRepositoryFactory(Provider drmApiProvider) {
    this.drmApiProvider = drmApiProvider;
  }

  @Override
  public DRMRepository get() {
    // The cast throws ClassCastException if the provider yields something other than DRMApi.
    return provideDRMRepository((DRMApi) drmApiProvider.get());
  }

  public static DRMRepository provideDRMRepository(DRMApi drmApi) {
    DRMRepository repository = AppModule.INSTANCE.provideDRMRepository(drmApi);
    // A null repository throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  public static AppModule_ProvideDRMRepositoryFactory create(Provider drmApiProvider) {
    return new AppModule_ProvideDRMRepositoryFactory(drmApiProvider);
  }
}
