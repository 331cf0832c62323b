/*
 * Groups two nested module shapes for EpgViewModel. BindsModule declares binding the view model
 * under the ViewModel type. KeyModule returns the view model's fully qualified class name as a
 * plain string key.
 */
package br.cdn.tv.br.stbnative.channel.epg;

import androidx.lifecycle.ViewModel;

public final class EpgViewModel_HiltModules {
  private EpgViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EpgViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "br.cdn.tv.br.stbnative.channel.epg.EpgViewModel";
    }
  }
}
