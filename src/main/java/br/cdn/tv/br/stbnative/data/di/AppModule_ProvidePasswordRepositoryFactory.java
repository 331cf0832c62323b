/*
 * Supplies PasswordRepository. Each get call looks up a PasswordApi from the stored provider and
 * passes it to AppModule.INSTANCE.providePasswordRepository. The static method lets a caller that
 * already holds the api skip the provider.
 */
package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.PasswordApi;
import br.cdn.tv.br.stbnative.data.repositories.PasswordRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvidePasswordRepositoryFactory implements Provider {
  private final Provider passwordApiProvider;

  public AppModule_ProvidePasswordRepositoryFactory(Provider passwordApiProvider) {
    this.passwordApiProvider = passwordApiProvider;
  }

  @Override
  public PasswordRepository get() {
    // The cast throws ClassCastException if the provider returns something other than PasswordApi.
    return providePasswordRepository((PasswordApi) passwordApiProvider.get());
  }

  public static PasswordRepository providePasswordRepository(PasswordApi passwordApi) {
    PasswordRepository repository = AppModule.INSTANCE.providePasswordRepository(passwordApi);
    // A null repository throws NullPointerException rather than reaching the caller.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  public static AppModule_ProvidePasswordRepositoryFactory create(
      Provider passwordApiProvider) {
    return new AppModule_ProvidePasswordRepositoryFactory(passwordApiProvider);
  }
}
