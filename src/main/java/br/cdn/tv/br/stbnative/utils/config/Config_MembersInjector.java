/*
 * Fills the pref field of an existing Config with SharedPreferences taken from prefProvider on
 * each injectMembers call; injectPref sets the field directly for callers that already hold the
 * value.
 */
package br.cdn.tv.br.stbnative.utils.config;

import dagger.MembersInjector;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class Config_MembersInjector implements MembersInjector {
  private final Provider prefProvider;

  public Config_MembersInjector(Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(Provider prefProvider) {
    return new Config_MembersInjector(prefProvider);
  }

  public void injectMembers(Config instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  public void injectMembers(Object instance) {
    // Bridges the raw MembersInjector interface; an argument that is not a Config fails the cast.
    injectMembers((Config) instance);
  }

  public static void injectPref(Config instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
