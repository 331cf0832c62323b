package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.PasswordApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Despite its name this supplies PasswordApi, built from preferences and context.
 */
public final class AppModule_ProvidePasswordFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvidePasswordFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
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
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvidePasswordFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvidePasswordFactory(sharedPreferencesProvider, contextProvider);
  }
}
