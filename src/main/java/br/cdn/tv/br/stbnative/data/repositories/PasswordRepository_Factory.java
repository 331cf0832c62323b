package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.PasswordApi;

import h2.a_2;

/**
 * Builds a new PasswordRepository per get; the PasswordApi provider is asked again each call.
 */
public final class PasswordRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public PasswordRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PasswordRepository get() {
    return newInstance((PasswordApi) apiProvider.get());
  }

  public static PasswordRepository_Factory create(a_2 apiProvider) {
    return new PasswordRepository_Factory(apiProvider);
  }

  public static PasswordRepository newInstance(PasswordApi api) {
    return new PasswordRepository(api);
  }
}
