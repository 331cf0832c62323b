package br.cdn.tv.br.stbnative.channel;

import V1.a_2;

import android.content.SharedPreferences;

/**
 * Sets NoChannel's pref field from the provider on each injection.
 */
public final class NoChannel_MembersInjector implements a_2 {
  private final h2.a_2 prefProvider;

  public NoChannel_MembersInjector(h2.a_2 prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static a_2 create(h2.a_2 prefProvider) {
    return new NoChannel_MembersInjector(prefProvider);
  }

  public void injectMembers(NoChannel instance) {
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  /**
   * Untyped overload; a non-NoChannel argument throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((NoChannel) instance);
  }

  public static void injectPref(NoChannel instance, SharedPreferences pref) {
    instance.pref = pref;
  }
}
