package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.ChannelApi;

import inject.Provider2;

import preconditions.NotNullChecks;

/**
 * Builds the ChannelApi used for EPG from a base URL provider; its value is cast to String.
 */
public final class AppModule_ProvideChannelApiEpgFactory implements Provider2 {
  private final Provider2 baseUrlProvider;

  public AppModule_ProvideChannelApiEpgFactory(Provider2 baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public ChannelApi get() {
    return provideChannelApiEpg((String) baseUrlProvider.get());
  }

  public static ChannelApi provideChannelApiEpg(String baseUrl) {
    ChannelApi api = AppModule.INSTANCE.provideChannelApiEpg(baseUrl);
    // A null ChannelApi from the module fails here at provision time.
    NotNullChecks.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvideChannelApiEpgFactory create(Provider2 baseUrlProvider) {
    return new AppModule_ProvideChannelApiEpgFactory(baseUrlProvider);
  }
}
