/*
 * Interface whose single method takes a DetailActivity and returns nothing.
 */
package br.cdn.tv.br.stbnative.presentation;

public interface DetailActivity_GeneratedInjector {
  void injectDetailActivity(DetailActivity detailActivity);
}
