package br.cdn.tv.br.stbnative.presentation.profile;

import android.content.SharedPreferences;

/**
 * Sets the pref field on a ProfileFragment from the provider at each injection.
 */
public final class ProfileFragment_MembersInjector implements V1.a_2 {
  private final h2.a_2 prefProvider;

  public ProfileFragment_MembersInjector(h2.a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static V1.a_2 create(h2.a_2 prefProvider) {
    return new ProfileFragment_MembersInjector(prefProvider);
  }

  public void injectMembers(ProfileFragment instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped entry point; passing anything but a ProfileFragment throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((ProfileFragment) instance);
  }

  public static void injectPref(ProfileFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
