package br.cdn.tv.br.stbnative.data.repositories;

import br.cdn.tv.br.stbnative.data.remote.CategoryApi;

import h2.a_2;

/**
 * Builds a new CategoryRepository on every get; the CategoryApi provider is queried each time, so
 * any sharing depends on that provider.
 */
public final class CategoryRepository_Factory implements a_2 {
  private final a_2 categoryApiProvider;

  public CategoryRepository_Factory(a_2 categoryApiProvider) {
    this.categoryApiProvider = categoryApiProvider;
  }

  @Override
  public CategoryRepository get() {
    return newInstance((CategoryApi) categoryApiProvider.get());
  }

  public static CategoryRepository_Factory create(
      a_2 categoryApiProvider) {
    return new CategoryRepository_Factory(categoryApiProvider);
  }

  public static CategoryRepository newInstance(CategoryApi categoryApi) {
    return new CategoryRepository(categoryApi);
  }
}
