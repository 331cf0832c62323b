/*
 * Supplies SharedPreferences to the dependency graph. get() pulls a Context from the injected
 * provider and passes it to the static provideSharedPreferences, which delegates to the AppModule
 * singleton and rejects a null result.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPreferencesFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideSharedPreferencesFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences((Context) contextProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(
      Provider contextProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(Context context) {
    SharedPreferences preferences = AppModule.INSTANCE.provideSharedPreferences(context);
    // Throws at once if the module method returned null, because a value from a provides method
    // must not be null.
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
