/*
 * Creates a ChannelRepository on each get() call by resolving a ChannelApi from the provider and
 * passing it to newInstance. create() only wraps the given provider in a new factory.
 */
package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.ChannelApi;

import javax.inject.Provider;

public final class ChannelRepository_Factory implements Provider {
  private final Provider apiProvider;

  public ChannelRepository_Factory(Provider apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ChannelRepository get() {
    return newInstance((ChannelApi) apiProvider.get());
  }

  public static ChannelRepository_Factory create(Provider apiProvider) {
    return new ChannelRepository_Factory(apiProvider);
  }

  public static ChannelRepository newInstance(ChannelApi api) {
    return new ChannelRepository(api);
  }
}
