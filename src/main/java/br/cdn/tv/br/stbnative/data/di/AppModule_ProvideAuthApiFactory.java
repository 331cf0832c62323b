/*
 * Supplies AuthApi. Each get call reads SharedPreferences and then Context from the two stored
 * providers, passes both to AppModule.INSTANCE.provideAuthApi and rejects a null result. The
 * constructor and create only store the providers, so nothing is resolved until get runs.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.AuthApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideAuthApiFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideAuthApiFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthApi get() {
    // Each cast throws ClassCastException if a provider returns the wrong type. The preferences
    // provider is queried before the context provider.
    return provideAuthApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static AuthApi provideAuthApi(SharedPreferences sharedPreferences, Context context) {
    AuthApi api = AppModule.INSTANCE.provideAuthApi(sharedPreferences, context);
    // A null api from the module throws NullPointerException here instead of reaching callers.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvideAuthApiFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvideAuthApiFactory(sharedPreferencesProvider, contextProvider);
  }
}
