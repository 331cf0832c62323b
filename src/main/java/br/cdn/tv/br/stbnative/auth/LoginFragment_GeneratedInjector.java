/*
 * Declares the single call that fills a LoginFragment's injected members.
 */
package br.cdn.tv.br.stbnative.auth;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
