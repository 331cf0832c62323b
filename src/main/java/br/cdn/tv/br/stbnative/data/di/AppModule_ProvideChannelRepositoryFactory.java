package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.ChannelApi;
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository;

import inject.Provider2;

import preconditions.NotNullChecks;

/**
 * Builds ChannelRepository from a ChannelApi provider, not from ChannelClient, so the two are
 * separate instances.
 */
public final class AppModule_ProvideChannelRepositoryFactory implements Provider2 {
  private final Provider2 channelApiProvider;

  public AppModule_ProvideChannelRepositoryFactory(
      Provider2 channelApiProvider) {
    this.channelApiProvider = channelApiProvider;
  }

  @Override
  public ChannelRepository get() {
    return provideChannelRepository((ChannelApi) channelApiProvider.get());
  }

  public static ChannelRepository provideChannelRepository(ChannelApi channelApi) {
    ChannelRepository repository = AppModule.INSTANCE.provideChannelRepository(channelApi);
    // A null repository from the module fails here rather than at first use.
    NotNullChecks.checkNotNullFromProvides(repository);
    return repository;
  }

  public static AppModule_ProvideChannelRepositoryFactory create(
      Provider2 channelApiProvider) {
    return new AppModule_ProvideChannelRepositoryFactory(channelApiProvider);
  }
}
