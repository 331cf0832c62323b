/*
 * Interface whose single method takes a ProfileFragment and returns nothing.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
