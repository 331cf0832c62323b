/*
 * Pairs an abstract binding of LanguageViewModel as a ViewModel with a key returning that class's
 * fully qualified name. Private constructors prevent instantiation.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import androidx.lifecycle.ViewModel;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LanguageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "br.cdn.tv.br.stbnative.presentation.profile.language.LanguageViewModel";
    }
  }
}
