/*
 * Gives an AboutFragment its SharedPreferences: create wraps a provider, and injectMembers takes
 * one value from it and passes it to injectPref, which writes the fragment's pref field.
 */
package br.cdn.tv.br.stbnative.presentation.profile.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<SharedPreferences> prefProvider;

  public AboutFragment_MembersInjector(Provider<SharedPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<SharedPreferences> prefProvider) {
    return new AboutFragment_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Calls get once for each injection; injectPref can also be used on its own with a value
    // already in hand.
    injectPref(instance, prefProvider.get());
  }

  public static void injectPref(AboutFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
