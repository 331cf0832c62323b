/*
 * Injects the SharedPreferences field of NoChannel by taking a value from a provider and writing
 * it straight into the field.
 */
package br.cdn.tv.br.stbnative.channel;

import dagger.MembersInjector;

import android.content.SharedPreferences;

public final class NoChannel_MembersInjector implements MembersInjector {
  private final javax.inject.Provider prefProvider;

  public NoChannel_MembersInjector(javax.inject.Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  public static MembersInjector create(javax.inject.Provider prefProvider) {
    return new NoChannel_MembersInjector(prefProvider);
  }

  public void injectMembers(NoChannel instance) {
    // Queries the provider on every call. The cast throws ClassCastException if it yields anything
    // other than SharedPreferences.
    injectPref(instance, (SharedPreferences) prefProvider.get());
  }

  public void injectMembers(Object instance) {
    injectMembers((NoChannel) instance);
  }

  public static void injectPref(NoChannel instance, SharedPreferences pref) {
    // Assigns the field directly, so pref has to stay visible to this package.
    instance.pref = pref;
  }
}
