/*
 * Lets Hilt_UpdateFragment.inject hand an UpdateFragment to the generated component for injection.
 */
package br.cdn.tv.br.stbnative.update;

public interface UpdateFragment_GeneratedInjector {
  void injectUpdateFragment(UpdateFragment updateFragment);
}
