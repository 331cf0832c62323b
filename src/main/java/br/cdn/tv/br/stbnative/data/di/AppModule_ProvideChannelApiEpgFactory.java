/*
 * get fetches preferences and then context from the two stored providers and passes them to
 * AppModule.INSTANCE.provideChannelApiEpg. The static provideChannelApiEpg serves callers that
 * already hold both values, and create only wraps the constructor. Because the providers are
 * queried on each call, nothing is resolved when the factory is built.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.ChannelApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds the ChannelApi used for EPG from preferences and context; both provider values are
 * cast, so a wrong type throws in get.
 */
public final class AppModule_ProvideChannelApiEpgFactory implements Provider {
  /**
   * The provider is stored, not resolved; get asks it again on every call.
   */
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideChannelApiEpgFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelApi get() {
    // The preferences provider runs first. An exception there means the context provider is never
    // queried.
    return provideChannelApiEpg((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static ChannelApi provideChannelApiEpg(SharedPreferences sharedPreferences, Context context) {
    ChannelApi api = AppModule.INSTANCE.provideChannelApiEpg(sharedPreferences, context);
    // A null api throws NullPointerException here rather than reaching callers.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvideChannelApiEpgFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvideChannelApiEpgFactory(sharedPreferencesProvider, contextProvider);
  }
}
