/*
 * Supplies ChannelRepository. Each get call looks up a ChannelApi from the stored provider and
 * passes it to AppModule.INSTANCE.provideChannelRepository. The static method is for callers that
 * already hold a ChannelApi.
 */
package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.ChannelApi;
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideChannelRepositoryFactory implements Provider {
  private final Provider channelApiProvider;

  public AppModule_ProvideChannelRepositoryFactory(
      Provider channelApiProvider) {
    this.channelApiProvider = channelApiProvider;
  }

  @Override
  public ChannelRepository get() {
    // The api is looked up again on every call; sharing it is up to the provider given to the
    // constructor.
    return provideChannelRepository((ChannelApi) channelApiProvider.get());
  }

  public static ChannelRepository provideChannelRepository(ChannelApi channelApi) {
    ChannelRepository repository = AppModule.INSTANCE.provideChannelRepository(channelApi);
    // A null repository throws NullPointerException rather than being returned.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  public static AppModule_ProvideChannelRepositoryFactory create(
      Provider channelApiProvider) {
    return new AppModule_ProvideChannelRepositoryFactory(channelApiProvider);
  }
}
