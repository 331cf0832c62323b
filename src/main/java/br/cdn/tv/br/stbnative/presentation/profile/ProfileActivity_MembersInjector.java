/*
 * Fills ProfileActivity's pref field. injectMembers resolves a SharedPreferences from the stored
 * provider and assigns it through the static injectPref. The Object overload casts first, so calls
 * through the untyped MembersInjector interface reach the typed method.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

public final class ProfileActivity_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider prefProvider;

  public ProfileActivity_MembersInjector(javax.inject.Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static dagger.MembersInjector create(javax.inject.Provider prefProvider) {
    return new ProfileActivity_MembersInjector(prefProvider);
  }

  public void injectMembers(ProfileActivity instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  public void injectMembers(Object instance) {
    injectMembers((ProfileActivity) instance);
  }

  public static void injectPref(ProfileActivity instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
