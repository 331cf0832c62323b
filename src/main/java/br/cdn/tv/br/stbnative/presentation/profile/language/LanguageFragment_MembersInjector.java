package br.cdn.tv.br.stbnative.presentation.profile.language;

import V1.MembersInjector;

import h2.Provider2;

import android.content.SharedPreferences;

/**
 * Sets the SharedPreferences field on a LanguageFragment from a provider, so each injection asks
 * the provider for a value.
 */
public final class LanguageFragment_MembersInjector implements MembersInjector<LanguageFragment> {
  private final Provider2<SharedPreferences> prefProvider;

  public LanguageFragment_MembersInjector(Provider2<SharedPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<LanguageFragment> create(
      Provider2<SharedPreferences> prefProvider) {
    return new LanguageFragment_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(LanguageFragment instance) {
    injectPref(instance, prefProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private in LanguageFragment; a null pref is
   * stored as given.
   */
  public static void injectPref(LanguageFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
