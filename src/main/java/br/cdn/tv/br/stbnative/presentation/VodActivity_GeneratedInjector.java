/*
 * Interface whose single method takes a VodActivity and returns nothing.
 */
package br.cdn.tv.br.stbnative.presentation;

public interface VodActivity_GeneratedInjector {
  void injectVodActivity(VodActivity vodActivity);
}
