package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.ChannelApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds the ChannelApi used for EPG from a base URL provider; its value is cast to String.
 */
public final class AppModule_ProvideChannelApiEpgFactory implements Provider {
  private final Provider baseUrlProvider;

  public AppModule_ProvideChannelApiEpgFactory(Provider baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ChannelApi get() {
    return provideChannelApiEpg((String) baseUrlProvider.get());
  }

  public static ChannelApi provideChannelApiEpg(String baseUrl) {
    ChannelApi api = AppModule.INSTANCE.provideChannelApiEpg(baseUrl);
    // A null ChannelApi from the module fails here at provision time.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvideChannelApiEpgFactory create(Provider baseUrlProvider) {
    return new AppModule_ProvideChannelApiEpgFactory(baseUrlProvider);
  }
}
