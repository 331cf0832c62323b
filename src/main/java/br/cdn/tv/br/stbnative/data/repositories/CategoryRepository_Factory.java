/*
 * Builds a CategoryRepository from a CategoryApi resolved through the stored provider. get() and
 * the static newInstance both create a fresh repository each time, so this class never reuses an
 * instance.
 */
package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.CategoryApi;

import javax.inject.Provider;

public final class CategoryRepository_Factory implements Provider {
  private final Provider categoryApiProvider;

  public CategoryRepository_Factory(Provider categoryApiProvider) {
    this.categoryApiProvider = categoryApiProvider;
  }

  @Override
  public CategoryRepository get() {
    return newInstance((CategoryApi) categoryApiProvider.get());
  }

  public static CategoryRepository_Factory create(
      Provider categoryApiProvider) {
    return new CategoryRepository_Factory(categoryApiProvider);
  }

  public static CategoryRepository newInstance(CategoryApi categoryApi) {
    return new CategoryRepository(categoryApi);
  }
}
