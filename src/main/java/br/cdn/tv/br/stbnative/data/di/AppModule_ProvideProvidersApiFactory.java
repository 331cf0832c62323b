/*
 * Supplies ProvidersApi. Each get call reads SharedPreferences and then Context from the two
 * stored providers, passes them to AppModule.INSTANCE.provideProvidersApi and rejects a null
 * result. create only wraps the constructor, and the static provideProvidersApi serves callers
 * that already hold both inputs.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideProvidersApiFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideProvidersApiFactory(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProvidersApi get() {
    // Each cast throws ClassCastException on a wrong type. The preferences provider is queried
    // before the context provider.
    return provideProvidersApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static ProvidersApi provideProvidersApi(SharedPreferences sharedPreferences,
      Context context) {
    ProvidersApi api = AppModule.INSTANCE.provideProvidersApi(sharedPreferences, context);
    // A null api throws NullPointerException here, so get never returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvideProvidersApiFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvideProvidersApiFactory(sharedPreferencesProvider, contextProvider);
  }
}
