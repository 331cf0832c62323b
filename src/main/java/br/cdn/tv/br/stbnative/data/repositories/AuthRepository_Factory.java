/*
 * Builds an AuthRepository around an AuthApi. get() resolves the API from the provider and passes
 * it to newInstance, which constructs a new repository on every call.
 */
package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.AuthApi;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Provider {
  private final Provider apiProvider;

  public AuthRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthRepository get() {
    return newInstance((AuthApi) apiProvider.get());
  }

  public static AuthRepository_Factory create(Provider apiProvider) {
    return new AuthRepository_Factory(apiProvider);
  }

  public static AuthRepository newInstance(AuthApi api) {
    return new AuthRepository(api);
  }
}
