/*
 * Implemented by the component that Hilt_RestrictAccessFragment.inject casts to, so it can fill a
 * fragment's fields.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

public interface RestrictAccessFragment_GeneratedInjector {
  void injectRestrictAccessFragment(RestrictAccessFragment restrictAccessFragment);
}
