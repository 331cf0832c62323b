/*
 * get reads preferences and then context from the stored providers and asks
 * AppModule.INSTANCE.provideChannelClient for the client. The static provideChannelClient lets
 * callers that already hold both values skip the providers. create only forwards to the
 * constructor, so no client exists until get or the static method runs.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.channel.ChannelClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Returns a ChannelClient, not ChannelApi; it is built from preferences and
 * context.
 */
public final class AppModule_ProvideChannelClientFactory implements Provider {
  /**
   * The provider is kept as is and queried again on every get.
   */
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideChannelClientFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelClient get() {
    // Each cast throws ClassCastException if a provider returns another type.
    return provideChannelClient((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static ChannelClient provideChannelClient(SharedPreferences sharedPreferences,
      Context context) {
    ChannelClient client = AppModule.INSTANCE.provideChannelClient(sharedPreferences, context);
    // A null client throws NullPointerException here, so get never returns null.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  public static AppModule_ProvideChannelClientFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvideChannelClientFactory(sharedPreferencesProvider, contextProvider);
  }
}
