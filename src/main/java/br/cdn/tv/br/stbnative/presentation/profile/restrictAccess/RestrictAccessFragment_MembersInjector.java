/*
 * Gives a RestrictAccessFragment its SharedPreferences: create wraps a provider, and injectMembers
 * takes one value from it and passes it to injectPref, which sets the fragment's pref field.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import dagger.MembersInjector;

import javax.inject.Provider;

import android.content.SharedPreferences;

public final class RestrictAccessFragment_MembersInjector implements MembersInjector<RestrictAccessFragment> {
  private final Provider<SharedPreferences> prefProvider;

  public RestrictAccessFragment_MembersInjector(Provider<SharedPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<RestrictAccessFragment> create(
      Provider<SharedPreferences> prefProvider) {
    return new RestrictAccessFragment_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(RestrictAccessFragment instance) {
    // Calls get once per injection; callers that already hold a SharedPreferences can call
    // injectPref directly.
    injectPref(instance, prefProvider.get());
  }

  public static void injectPref(RestrictAccessFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
