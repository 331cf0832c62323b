/*
 * Supplies the String key for ProfileViewModel, taken from ProfileViewModel_HiltModules.KeyModule
 * and checked to be non-null. The factory holds no state, so create() returns one shared instance.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProfileViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The nested holder class is initialised only on first access to INSTANCE, which gives lazy,
   * thread-safe creation of the singleton without locking.
   */
  public static final class InstanceHolder {
    private static final ProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
