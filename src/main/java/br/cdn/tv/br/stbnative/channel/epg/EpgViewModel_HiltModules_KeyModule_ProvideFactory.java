/*
 * Supplies the EpgViewModel key string through the Provider interface. Both get and the static
 * provide read KeyModule.provide and reject a null result. create returns one shared instance kept
 * in InstanceHolder instead of building a new factory each time.
 */
package br.cdn.tv.br.stbnative.channel.epg;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class EpgViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static EpgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = EpgViewModel_HiltModules.KeyModule.provide();
    // A null key throws NullPointerException here, so a missing key fails at lookup rather than
    // later.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM initialises this once, when InstanceHolder is first used, so every create call
     * returns this same object.
     */
    private static final EpgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpgViewModel_HiltModules_KeyModule_ProvideFactory();

    public static EpgViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
