/*
 * Provides the LoginViewModel key string through one shared factory object held in InstanceHolder.
 */
package br.cdn.tv.br.stbnative.auth;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = LoginViewModel_HiltModules.KeyModule.provide();
    // Throws if the module returns null, so a null key never reaches callers.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The nested class delays creating the shared instance until create is first called.
   */
  public static final class InstanceHolder {
    private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
