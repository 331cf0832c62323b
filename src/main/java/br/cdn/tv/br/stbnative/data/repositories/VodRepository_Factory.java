package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.VodApi;

import h2.a_2;

/**
 * Builds a new VodRepository per get from the VodApi provider, queried on every call.
 */
public final class VodRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public VodRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VodRepository get() {
    return newInstance((VodApi) apiProvider.get());
  }

  public static VodRepository_Factory create(a_2 apiProvider) {
    return new VodRepository_Factory(apiProvider);
  }

  public static VodRepository newInstance(VodApi api) {
    return new VodRepository(api);
  }
}
