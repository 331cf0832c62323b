/*
 * Groups the Hilt module parts for PlayerViewModel: a binding of the class as a ViewModel, and a
 * string key that names it.
 */
package br.cdn.tv.br.stbnative.channel;

import androidx.lifecycle.ViewModel;

public final class PlayerViewModel_HiltModules {
  private PlayerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PlayerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the fully qualified name of PlayerViewModel in this package.
      return "br.cdn.tv.br.stbnative.channel.PlayerViewModel";
    }
  }
}
