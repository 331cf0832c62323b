package br.cdn.tv.br.stbnative.utils.config;

import injection.MembersInjector;

import android.content.SharedPreferences;

import providers.Provider2;

public final class Config_MembersInjector implements MembersInjector {
  private final Provider2 prefProvider;

  public Config_MembersInjector(Provider2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(Provider2 prefProvider) {
    return new Config_MembersInjector(prefProvider);
  }

  public void injectMembers(Config instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped bridge. A non-Config argument throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((Config) instance);
  }

  /**
   * Assigns the field directly, so Config.pref must stay visible to this package.
   */
  public static void injectPref(Config instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
