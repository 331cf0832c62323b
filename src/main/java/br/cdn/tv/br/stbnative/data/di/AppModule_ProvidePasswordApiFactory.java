/*
 * get fetches preferences and then context from the two stored providers and passes them to
 * AppModule.INSTANCE.providePasswordApi. The static providePasswordApi lets callers that already
 * hold both values bypass the providers, and create only wraps the constructor. Providers are
 * queried on each call, so nothing is resolved when the factory is built.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.PasswordApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies PasswordApi, built from preferences and context.
 */
public final class AppModule_ProvidePasswordApiFactory implements Provider {
  /**
   * The provider is kept unresolved and asked again on every get.
   */
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvidePasswordApiFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordApi get() {
    // Each cast throws ClassCastException on a wrong type. If the preferences provider throws, the
    // context provider is never called.
    return providePasswordApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static PasswordApi providePasswordApi(SharedPreferences sharedPreferences,
      Context context) {
    PasswordApi api = AppModule.INSTANCE.providePasswordApi(sharedPreferences, context);
    // A null api throws NullPointerException here, so callers never receive null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvidePasswordApiFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvidePasswordApiFactory(sharedPreferencesProvider, contextProvider);
  }
}
