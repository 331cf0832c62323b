package br.cdn.tv.br.stbnative.util;

import android.content.Context;
import android.content.SharedPreferences;

import providers.Provider2;

public final class Config_Factory implements Provider2 {
  private final Provider2 contextProvider;

  private final Provider2 preferencesProvider;

  public Config_Factory(Provider2 contextProvider,
      Provider2 preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Config get() {
    // Builds a new Config on every call from the providers' current values. A provider yielding
    // another type throws ClassCastException.
    return newInstance((Context) contextProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static Config_Factory create(Provider2 contextProvider,
      Provider2 preferencesProvider) {
    return new Config_Factory(contextProvider, preferencesProvider);
  }

  /**
   * Constructs directly without any provider.
   */
  public static Config newInstance(Context context, SharedPreferences preferences) {
    return new Config(context, preferences);
  }
}
