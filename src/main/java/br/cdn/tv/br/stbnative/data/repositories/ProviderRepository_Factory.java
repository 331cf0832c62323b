package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;

import h2.a_2;

/**
 * Builds a new ProviderRepository on every get from the ProvidersApi that the provider supplies.
 */
public final class ProviderRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public ProviderRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProviderRepository get() {
    return newInstance((ProvidersApi) apiProvider.get());
  }

  public static ProviderRepository_Factory create(a_2 apiProvider) {
    return new ProviderRepository_Factory(apiProvider);
  }

  public static ProviderRepository newInstance(ProvidersApi api) {
    return new ProviderRepository(api);
  }
}
