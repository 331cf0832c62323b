/*
 * Gives a LanguageFragment its SharedPreferences: create wraps a provider, and injectMembers takes
 * one value from it and passes it to injectPref, which assigns the fragment's pref field.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class LanguageFragment_MembersInjector implements MembersInjector<LanguageFragment> {
  private final Provider<SharedPreferences> prefProvider;

  public LanguageFragment_MembersInjector(Provider<SharedPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<LanguageFragment> create(
      Provider<SharedPreferences> prefProvider) {
    return new LanguageFragment_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(LanguageFragment instance) {
    // Calls get once per injection; injectPref can also be used directly with a value already in
    // hand.
    injectPref(instance, prefProvider.get());
  }

  public static void injectPref(LanguageFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
