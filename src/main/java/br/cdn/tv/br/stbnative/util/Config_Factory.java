/*
 * Dagger provider for Config: get takes a Context and SharedPreferences from the two providers and
 * passes them to newInstance. Each get call builds a new Config; create and newInstance are static
 * entry points for generated wiring and for direct construction.
 */
package br.cdn.tv.br.stbnative.util;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

public final class Config_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider preferencesProvider;

  public Config_Factory(Provider contextProvider,
      Provider preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Config get() {
    // The casts throw ClassCastException if a provider yields the wrong type.
    return newInstance((Context) contextProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static Config_Factory create(Provider contextProvider,
      Provider preferencesProvider) {
    return new Config_Factory(contextProvider, preferencesProvider);
  }

  public static Config newInstance(Context context, SharedPreferences preferences) {
    return new Config(context, preferences);
  }
}
