package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.channel.ChannelClient;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Despite its name this returns a ChannelClient, not ChannelApi; it is built from preferences and
 * context.
 */
public final class AppModule_ProvideChannelApiFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideChannelApiFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelClient get() {
    // Each get call fetches both dependencies again and calls the module again; nothing is cached
    // here.
    return provideChannelApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static ChannelClient provideChannelApi(SharedPreferences sharedPreferences,
      Context context) {
    ChannelClient client = AppModule.INSTANCE.provideChannelApi(sharedPreferences, context);
    // A null client from the module fails here at provision time instead of at first network use.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  public static AppModule_ProvideChannelApiFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvideChannelApiFactory(sharedPreferencesProvider, contextProvider);
  }
}
