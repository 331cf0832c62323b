package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import h2.a_2;

import n2.r_2;

/**
 * Supplies SharedPreferences from the Context that the wrapped provider yields on each get.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements a_2 {
  private final a_2 contextProvider;

  public AppModule_ProvideSharedPreferencesFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences((Context) contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(
      a_2 contextProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    // The call below receives the value before it is returned, so a failure there means the module
    // handed back nothing usable; no instance is cached, each call asks the module again.
    SharedPreferences preferences = AppModule.INSTANCE.provideSharedPreferences(context);
    r_2.e(preferences);
    return preferences;
  }
}
