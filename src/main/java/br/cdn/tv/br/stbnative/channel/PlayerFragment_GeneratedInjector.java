/*
 * Declares the one call the fragment component uses to inject a PlayerFragment.
 */
package br.cdn.tv.br.stbnative.channel;

public interface PlayerFragment_GeneratedInjector {
  void injectPlayerFragment(PlayerFragment playerFragment);
}
