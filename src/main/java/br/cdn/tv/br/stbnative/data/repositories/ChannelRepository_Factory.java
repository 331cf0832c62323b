package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.ChannelApi;

import h2.a_2;

/**
 * Builds a new ChannelRepository per get from the ChannelApi the provider currently returns.
 */
public final class ChannelRepository_Factory implements a_2 {
  private final a_2 apiProvider;

  public ChannelRepository_Factory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChannelRepository get() {
    return newInstance((ChannelApi) apiProvider.get());
  }

  public static ChannelRepository_Factory create(a_2 apiProvider) {
    return new ChannelRepository_Factory(apiProvider);
  }

  public static ChannelRepository newInstance(ChannelApi api) {
    return new ChannelRepository(api);
  }
}
