/*
 * Injects the SharedPreferences dependency into ProfileFragment by writing its pref field
 * directly. The Object overload casts and forwards, so passing any other type throws
 * ClassCastException, and each call asks the provider again.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

public final class ProfileFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider prefProvider;

  public ProfileFragment_MembersInjector(javax.inject.Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static dagger.MembersInjector create(javax.inject.Provider prefProvider) {
    return new ProfileFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(ProfileFragment instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  public void injectMembers(Object instance) {
    injectMembers((ProfileFragment) instance);
  }

  public static void injectPref(ProfileFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
