/*
 * Provider that hands out the PlayerViewModel key string from KeyModule, after a null check,
 * through one shared instance.
 */
package br.cdn.tv.br.stbnative.channel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class PlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static PlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same shared instance on every call, since the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check below fails on a null key; KeyModule returns a constant, so it passes.
    String key = PlayerViewModel_HiltModules.KeyModule.provide();
    // Return value of checkNotNullFromProvides is unused.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is created only when this holder class is first touched, and JVM class initialization
   * makes that happen exactly once.
   */
  public static final class InstanceHolder {
    private static final PlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayerViewModel_HiltModules_KeyModule_ProvideFactory();

    public static PlayerViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
