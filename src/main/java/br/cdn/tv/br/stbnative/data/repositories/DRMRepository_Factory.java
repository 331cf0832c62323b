/*
 * Produces a new DRMRepository on every get() by casting the provider's object to DRMApi and
 * passing it to newInstance. A provider that yields another type fails with ClassCastException.
 */
package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.DRMApi;

import javax.inject.Provider;

public final class DRMRepository_Factory implements Provider {
  private final Provider apiProvider;

  public DRMRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DRMRepository get() {
    return newInstance((DRMApi) apiProvider.get());
  }

  public static DRMRepository_Factory create(Provider apiProvider) {
    return new DRMRepository_Factory(apiProvider);
  }

  public static DRMRepository newInstance(DRMApi api) {
    return new DRMRepository(api);
  }
}
