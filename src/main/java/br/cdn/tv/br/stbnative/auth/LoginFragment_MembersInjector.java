/*
 * Fills LoginFragment's pref field with a SharedPreferences taken from the provider.
 */
package br.cdn.tv.br.stbnative.auth;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SharedPreferences> prefProvider;

  public LoginFragment_MembersInjector(
      Provider<SharedPreferences> prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<SharedPreferences> prefProvider) {
    return new LoginFragment_MembersInjector(prefProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each call asks the provider again. injectPref can also be called directly when a
    // SharedPreferences is already in hand.
    injectPref(instance, prefProvider.get());
  }

  public static void injectPref(LoginFragment instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
