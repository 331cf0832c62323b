package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

import h2.a_2;

/**
 * Creates a new ProfileViewModel on every get, reading the preferences provider each time.
 */
public final class ProfileViewModel_Factory implements a_2 {
  private final a_2 prefProvider;

  public ProfileViewModel_Factory(a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance((SharedPreferences) prefProvider.get());
  }

  public static ProfileViewModel_Factory create(a_2 prefProvider) {
    return new ProfileViewModel_Factory(prefProvider);
  }

  public static ProfileViewModel newInstance(SharedPreferences pref) {
    return new ProfileViewModel(pref);
  }
}
