package br.cdn.tv.br.stbnative.channel;

import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.repositories.AuthRepository;
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository;
import br.cdn.tv.br.stbnative.data.repositories.PasswordRepository;

import h2.a_2;

/**
 * Builds PlayerViewModel from four providers, each queried afresh on every get().
 */
public final class PlayerViewModel_Factory implements a_2 {
  private final a_2 channelRepositoryProvider;

  private final a_2 authRepositoryProvider;

  private final a_2 passwordRepositoryProvider;

  private final a_2 prefProvider;

  public PlayerViewModel_Factory(a_2 channelRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 passwordRepositoryProvider,
      a_2 prefProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Arguments go in constructor order: channel, auth, password repositories, then preferences;
    // swapping providers of the same raw type would only fail at the casts.
    return newInstance((ChannelRepository) channelRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (PasswordRepository) passwordRepositoryProvider.get(), (SharedPreferences) prefProvider.get());
  }

  public static PlayerViewModel_Factory create(
      a_2 channelRepositoryProvider,
      a_2 authRepositoryProvider,
      a_2 passwordRepositoryProvider,
      a_2 prefProvider) {
    return new PlayerViewModel_Factory(channelRepositoryProvider, authRepositoryProvider, passwordRepositoryProvider, prefProvider);
  }

  /**
   * Direct construction path, bypassing the providers.
   */
  public static PlayerViewModel newInstance(ChannelRepository channelRepository,
      AuthRepository authRepository, PasswordRepository passwordRepository,
      SharedPreferences pref) {
    return new PlayerViewModel(channelRepository, authRepository, passwordRepository, pref);
  }
}
