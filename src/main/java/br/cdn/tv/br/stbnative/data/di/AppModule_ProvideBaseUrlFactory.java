/*
 * Supplies the base URL string. Each get call reads SharedPreferences and Context from the two
 * providers and asks AppModule.INSTANCE.provideBaseUrl for the value, so the URL is recomputed on
 * every call. The static provideBaseUrl lets callers that already hold both inputs skip the
 * providers.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideBaseUrlFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideBaseUrlFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Each cast throws ClassCastException on a wrong type. Preferences are fetched before context.
    return provideBaseUrl((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static String provideBaseUrl(SharedPreferences sharedPreferences, Context context) {
    String baseUrl = AppModule.INSTANCE.provideBaseUrl(sharedPreferences, context);
    // A null URL throws NullPointerException here, so callers never receive null.
    Preconditions.checkNotNullFromProvides(baseUrl);
    return baseUrl;
  }

  public static AppModule_ProvideBaseUrlFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvideBaseUrlFactory(sharedPreferencesProvider, contextProvider);
  }
}
