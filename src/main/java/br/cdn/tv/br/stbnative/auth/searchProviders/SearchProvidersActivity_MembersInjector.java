/*
 * Injects the SharedPreferences field of SearchProvidersActivity by taking a value from a provider
 * and writing it straight into the field.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders;

import android.content.SharedPreferences;

import dagger.MembersInjector;

public final class SearchProvidersActivity_MembersInjector implements MembersInjector {
  private final javax.inject.Provider prefProvider;

  public SearchProvidersActivity_MembersInjector(javax.inject.Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider prefProvider) {
    return new SearchProvidersActivity_MembersInjector(prefProvider);
  }

  public void injectMembers(SearchProvidersActivity instance) {
    // The provider is queried on every call. The cast throws ClassCastException if it yields
    // anything other than SharedPreferences.
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped overload from MembersInjector that casts and forwards, so any other argument type
   * throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((SearchProvidersActivity) instance);
  }

  /**
   * Assigns the field directly, so pref has to stay visible to this package.
   */
  public static void injectPref(SearchProvidersActivity instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
