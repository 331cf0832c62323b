package br.cdn.tv.br.stbnative.auth.searchProviders;

import br.cdn.tv.br.stbnative.data.repositories.ProviderRepository;

/**
 * Builds a ProvidersViewModel, fetching a fresh ProviderRepository from its provider on every
 * get().
 */
public final class ProvidersViewModel_Factory implements h2.a_2 {
  private final h2.a_2 providerRepositoryProvider;

  public ProvidersViewModel_Factory(h2.a_2 providerRepositoryProvider) {
    this.providerRepositoryProvider = providerRepositoryProvider;
  }

  @Override
  public ProvidersViewModel get() {
    // The cast assumes the provider yields a ProviderRepository; anything else throws
    // ClassCastException here.
    return newInstance((ProviderRepository) providerRepositoryProvider.get());
  }

  public static ProvidersViewModel_Factory create(
      h2.a_2 providerRepositoryProvider) {
    return new ProvidersViewModel_Factory(providerRepositoryProvider);
  }

  public static ProvidersViewModel newInstance(ProviderRepository providerRepository) {
    return new ProvidersViewModel(providerRepository);
  }
}
