package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.AuthApi;

import h2.a_2;

/**
 * Builds a new AuthRepository on every get, wrapping whatever AuthApi the provider yields at that
 * moment.
 */
public final class AuthRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public AuthRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AuthRepository get() {
    return newInstance((AuthApi) apiProvider.get());
  }

  public static AuthRepository_Factory create(a_2 apiProvider) {
    return new AuthRepository_Factory(apiProvider);
  }

  public static AuthRepository newInstance(AuthApi api) {
    return new AuthRepository(api);
  }
}
