/*
 * Provider that hands out the ProvidersViewModel key string from KeyModule, after a null check,
 * through one shared instance.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders;

import dagger.internal.Preconditions;

public final class ProvidersViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the same shared instance on every call, since the factory keeps no state.
   */
  public static ProvidersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides below fails on a null key; KeyModule returns a constant, so the
    // check passes.
    String key = ProvidersViewModel_HiltModules.KeyModule.provide();
    // Result of checkNotNullFromProvides is discarded; only the check on the key matters here.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * INSTANCE is created only when this holder class is first touched, and JVM class initialization
   * makes that happen exactly once.
   */
  public static final class InstanceHolder {
    private static final ProvidersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProvidersViewModel_HiltModules_KeyModule_ProvideFactory();

    public static ProvidersViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
