package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import inject.Provider2;

import preconditions.NotNullChecks;

/**
 * Supplies the base URL string from preferences and context; CategoryApi and ChannelApi factories
 * take it through their provider.
 */
public final class AppModule_ProvideBaseUrlFactory implements Provider2 {
  private final Provider2 sharedPreferencesProvider;

  private final Provider2 contextProvider;

  public AppModule_ProvideBaseUrlFactory(Provider2 sharedPreferencesProvider,
      Provider2 contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Each call reads the providers again, so a base URL depending on preferences is recomputed on
    // every get.
    return provideBaseUrl((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static String provideBaseUrl(SharedPreferences sharedPreferences, Context context) {
    String baseUrl = AppModule.INSTANCE.provideBaseUrl(sharedPreferences, context);
    // Null is rejected, so URL consumers always get a non-null string.
    NotNullChecks.checkNotNullFromProvides(baseUrl);
    return baseUrl;
  }

  public static AppModule_ProvideBaseUrlFactory create(
      Provider2 sharedPreferencesProvider, Provider2 contextProvider) {
    return new AppModule_ProvideBaseUrlFactory(sharedPreferencesProvider, contextProvider);
  }
}
