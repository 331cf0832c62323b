package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

/**
 * Sets the pref field on a ProfileActivity, reading the provider at each injection.
 */
public final class ProfileActivity_MembersInjector implements V1.a_2 {
  private final h2.a_2 prefProvider;

  public ProfileActivity_MembersInjector(h2.a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static V1.a_2 create(h2.a_2 prefProvider) {
    return new ProfileActivity_MembersInjector(prefProvider);
  }

  public void injectMembers(ProfileActivity instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped entry point; a non-ProfileActivity argument throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((ProfileActivity) instance);
  }

  public static void injectPref(ProfileActivity instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
