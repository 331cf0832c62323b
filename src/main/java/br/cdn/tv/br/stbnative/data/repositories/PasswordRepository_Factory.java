/*
 * Wraps a PasswordApi provider so that each get() resolves the API and builds a new
 * PasswordRepository through newInstance. newInstance can also be called directly when an API
 * instance is already at hand.
 */
package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.PasswordApi;

import javax.inject.Provider;

public final class PasswordRepository_Factory implements Provider {
  private final Provider apiProvider;

  public PasswordRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PasswordRepository get() {
    return newInstance((PasswordApi) apiProvider.get());
  }

  public static PasswordRepository_Factory create(Provider apiProvider) {
    return new PasswordRepository_Factory(apiProvider);
  }

  public static PasswordRepository newInstance(PasswordApi api) {
    return new PasswordRepository(api);
  }
}
