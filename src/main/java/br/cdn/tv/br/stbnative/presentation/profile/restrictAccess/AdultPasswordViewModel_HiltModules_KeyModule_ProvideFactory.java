/*
 * Supplies the String key from AdultPasswordViewModel_HiltModules.KeyModule. get and the static
 * provide both return it, and provide refuses a null key.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AdultPasswordViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if the key is null, so callers never get a null back.
    Preconditions.checkNotNull(key);
    return key;
  }

  /**
   * Creates the one shared factory when create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
