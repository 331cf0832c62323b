/*
 * Creates ProfileViewModel instances from SharedPreferences. get() resolves the preferences
 * through the provider and newInstance passes them to the constructor, giving a new ViewModel on
 * each call.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Provider {
  private final Provider prefProvider;

  public ProfileViewModel_Factory(Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance((SharedPreferences) prefProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider prefProvider) {
    return new ProfileViewModel_Factory(prefProvider);
  }

  public static ProfileViewModel newInstance(SharedPreferences pref) {
    return new ProfileViewModel(pref);
  }
}
