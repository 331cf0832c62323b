/*
 * Provider of LanguageViewModel with no dependencies: create returns one shared factory, and each
 * get builds a fresh view model through newInstance.
 */
package br.cdn.tv.br.stbnative.presentation.profile.language;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Provider<LanguageViewModel> {
  @Override
  public LanguageViewModel get() {
    return newInstance();
  }

  public static LanguageViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageViewModel newInstance() {
    return new LanguageViewModel();
  }

  /**
   * The holder class delays building the single factory until create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final LanguageViewModel_Factory INSTANCE = new LanguageViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
