/*
 * Dagger provider that builds a ProvidersViewModel from a ProviderRepository obtained through a
 * raw javax.inject.Provider.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders;

import br.cdn.tv.br.stbnative.data.repositories.ProviderRepository;

public final class ProvidersViewModel_Factory implements javax.inject.Provider {
  private final javax.inject.Provider providerRepositoryProvider;

  public ProvidersViewModel_Factory(javax.inject.Provider providerRepositoryProvider) {
    this.providerRepositoryProvider = providerRepositoryProvider;
  }

  @Override
  public ProvidersViewModel get() {
    // Each call queries the repository provider again and returns a new view model. The cast
    // throws ClassCastException if the provider yields anything other than a ProviderRepository.
    return newInstance((ProviderRepository) providerRepositoryProvider.get());
  }

  public static ProvidersViewModel_Factory create(
      javax.inject.Provider providerRepositoryProvider) {
    return new ProvidersViewModel_Factory(providerRepositoryProvider);
  }

  /**
   * Builds the view model straight from a given repository, bypassing the provider.
   */
  public static ProvidersViewModel newInstance(ProviderRepository providerRepository) {
    return new ProvidersViewModel(providerRepository);
  }
}
