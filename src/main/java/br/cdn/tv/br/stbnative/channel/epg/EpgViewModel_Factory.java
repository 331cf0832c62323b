/*
 * Builds a new EpgViewModel on every get call. It pulls a SharedPreferences from the held provider
 * and passes it to newInstance. Callers that already hold preferences can call newInstance
 * directly and skip the provider.
 */
package br.cdn.tv.br.stbnative.channel.epg;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class EpgViewModel_Factory implements Provider {
  private final Provider prefProvider;

  public EpgViewModel_Factory(Provider prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public EpgViewModel get() {
    // The cast throws ClassCastException if the provider returns something other than
    // SharedPreferences.
    return newInstance((SharedPreferences) prefProvider.get());
  }

  public static EpgViewModel_Factory create(Provider prefProvider) {
    return new EpgViewModel_Factory(prefProvider);
  }

  public static EpgViewModel newInstance(SharedPreferences pref) {
    return new EpgViewModel(pref);
  }
}
