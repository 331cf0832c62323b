package br.cdn.tv.br.stbnative.presentation.profile;

import h2.a_2;

import n2.r_2;

public final class ProfileViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Stateless, so one shared instance serves every caller; the holder class defers creating it
    // to first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ProfileViewModel_HiltModules.KeyModule.provide();
    // The returned key goes through this call before being handed out.
    r_2.e(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final ProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
