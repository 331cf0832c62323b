package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.DRMApi;

import h2.a_2;

/**
 * Builds a new DRMRepository on every get, wrapping the DRMApi from the provider.
 */
public final class DRMRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public DRMRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DRMRepository get() {
    return newInstance((DRMApi) apiProvider.get());
  }

  public static DRMRepository_Factory create(a_2 apiProvider) {
    return new DRMRepository_Factory(apiProvider);
  }

  public static DRMRepository newInstance(DRMApi api) {
    return new DRMRepository(api);
  }
}
