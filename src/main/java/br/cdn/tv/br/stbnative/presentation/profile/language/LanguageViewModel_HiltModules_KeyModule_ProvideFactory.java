/*
 * Supplies the String key from LanguageViewModel_HiltModules.KeyModule. Both get and the static
 * provide return it, and provide rejects a null key.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LanguageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanguageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = LanguageViewModel_HiltModules.KeyModule.provide();
    // A null key throws a NullPointerException here instead of being returned.
    Preconditions.checkNotNull(key);
    return key;
  }

  /**
   * Holds the one shared factory and creates it when create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final LanguageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
