/*
 * Turns a ProvidersApi provider into ProviderRepository instances. get() resolves the API, casts
 * it and passes it to newInstance, which builds a fresh repository each time without any caching.
 */
package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;

import javax.inject.Provider;

public final class ProviderRepository_Factory implements Provider {
  private final Provider apiProvider;

  public ProviderRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProviderRepository get() {
    return newInstance((ProvidersApi) apiProvider.get());
  }

  public static ProviderRepository_Factory create(Provider apiProvider) {
    return new ProviderRepository_Factory(apiProvider);
  }

  public static ProviderRepository newInstance(ProvidersApi api) {
    return new ProviderRepository(api);
  }
}
