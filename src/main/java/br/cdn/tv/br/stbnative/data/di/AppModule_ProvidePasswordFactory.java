package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.PasswordApi;

import inject.Provider2;

import preconditions.NotNullChecks;

/**
 * Despite its name this supplies PasswordApi, built from preferences and context.
 */
public final class AppModule_ProvidePasswordFactory implements Provider2 {
  private final Provider2 sharedPreferencesProvider;

  private final Provider2 contextProvider;

  public AppModule_ProvidePasswordFactory(Provider2 sharedPreferencesProvider,
      Provider2 contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PasswordApi get() {
    // Both provider values are cast; a wrong type throws ClassCastException here.
    return providePassword((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static PasswordApi providePassword(SharedPreferences sharedPreferences,
      Context context) {
    PasswordApi api = AppModule.INSTANCE.providePassword(sharedPreferences, context);
    // A null PasswordApi from the module fails here at provision time.
    NotNullChecks.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvidePasswordFactory create(
      Provider2 sharedPreferencesProvider, Provider2 contextProvider) {
    return new AppModule_ProvidePasswordFactory(sharedPreferencesProvider, contextProvider);
  }
}
