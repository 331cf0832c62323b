package br.cdn.tv.br.stbnative.auth.searchProviders;

import android.content.SharedPreferences;

import V1.a_2;

/**
 * Sets SearchProvidersActivity's pref field, reading a new value from the provider on each
 * injection.
 */
public final class SearchProvidersActivity_MembersInjector implements a_2 {
  private final h2.a_2 prefProvider;

  public SearchProvidersActivity_MembersInjector(h2.a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static a_2 create(
      h2.a_2 prefProvider) {
    return new SearchProvidersActivity_MembersInjector(prefProvider);
  }

  public void injectMembers(SearchProvidersActivity instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped overload; a non-SearchProvidersActivity argument throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((SearchProvidersActivity) instance);
  }

  public static void injectPref(SearchProvidersActivity instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
