/*
 * Groups the Hilt module parts for ProvidersViewModel: a binding of the class as a ViewModel, and
 * a string key that names it.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders;

import androidx.lifecycle.ViewModel;

public final class ProvidersViewModel_HiltModules {
  private ProvidersViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProvidersViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the fully qualified name of ProvidersViewModel in this package.
     */
    public static String provide() {
      return "br.cdn.tv.br.stbnative.auth.searchProviders.ProvidersViewModel";
    }
  }
}
