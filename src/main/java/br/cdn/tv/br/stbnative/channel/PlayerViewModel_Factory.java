/*
 * Dagger provider that builds a PlayerViewModel from four dependencies: channel, auth and password
 * repositories, and a SharedPreferences. It holds one raw javax.inject.Provider per dependency and
 * queries each one afresh on every get, so every call yields a new view model.
 */
package br.cdn.tv.br.stbnative.channel;

import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.repositories.AuthRepository;
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository;
import br.cdn.tv.br.stbnative.data.repositories.PasswordRepository;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Provider {
  /**
   * The providers are raw, so their values are typed only by the casts in get.
   */
  private final Provider channelRepositoryProvider;

  private final Provider authRepositoryProvider;

  private final Provider passwordRepositoryProvider;

  private final Provider prefProvider;

  public PlayerViewModel_Factory(Provider channelRepositoryProvider,
      Provider authRepositoryProvider,
      Provider passwordRepositoryProvider,
      Provider prefProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Providers are queried in constructor order: channel, auth, password, then pref. A cast
    // throws ClassCastException if a provider yields the wrong type, and any failure stops before
    // the view model is built.
    return newInstance((ChannelRepository) channelRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (PasswordRepository) passwordRepositoryProvider.get(), (SharedPreferences) prefProvider.get());
  }

  /**
   * Only wraps the four providers without querying them, so nothing is resolved until get runs.
   */
  public static PlayerViewModel_Factory create(
      Provider channelRepositoryProvider,
      Provider authRepositoryProvider,
      Provider passwordRepositoryProvider,
      Provider prefProvider) {
    return new PlayerViewModel_Factory(channelRepositoryProvider, authRepositoryProvider, passwordRepositoryProvider, prefProvider);
  }

  public static PlayerViewModel newInstance(ChannelRepository channelRepository,
      AuthRepository authRepository, PasswordRepository passwordRepository,
      SharedPreferences pref) {
    // Passes the arguments straight through in the order the PlayerViewModel constructor takes
    // them.
    return new PlayerViewModel(channelRepository, authRepository, passwordRepository, pref);
  }
}
