/*
 * Supplies AuthRepository. Each get call looks up an AuthApi from the stored provider and passes
 * it to AppModule.INSTANCE.provideAuthRepository. Whether that api is shared between calls depends
 * on the provider passed in.
 */
package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.AuthApi;
import br.cdn.tv.br.stbnative.data.repositories.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthRepositoryFactory implements Provider {
  private final Provider apiProvider;

  public AppModule_ProvideAuthRepositoryFactory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthRepository get() {
    // The lookup happens on every call; the factory keeps no api of its own.
    return provideAuthRepository((AuthApi) apiProvider.get());
  }

  public static AuthRepository provideAuthRepository(AuthApi api) {
    AuthRepository repository = AppModule.INSTANCE.provideAuthRepository(api);
    // A null repository throws NullPointerException rather than being returned.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  public static AppModule_ProvideAuthRepositoryFactory create(Provider apiProvider) {
    return new AppModule_ProvideAuthRepositoryFactory(apiProvider);
  }
}
