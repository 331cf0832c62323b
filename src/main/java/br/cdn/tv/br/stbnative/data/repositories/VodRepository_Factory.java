/*
 * Creates VodRepository objects from a VodApi. get() resolves the API through the stored provider
 * and newInstance constructs the repository, so every call yields a distinct repository instance.
 */
package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.VodApi;

import javax.inject.Provider;

public final class VodRepository_Factory implements Provider {
  private final Provider apiProvider;

  public VodRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public VodRepository get() {
    return newInstance((VodApi) apiProvider.get());
  }

  public static VodRepository_Factory create(Provider apiProvider) {
    return new VodRepository_Factory(apiProvider);
  }

  public static VodRepository newInstance(VodApi api) {
    return new VodRepository(api);
  }
}
