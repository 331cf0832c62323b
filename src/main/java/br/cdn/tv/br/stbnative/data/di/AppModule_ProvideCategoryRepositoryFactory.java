/*
 * Supplies CategoryRepository. Each get call looks up a CategoryApi from the stored provider and
 * passes it to AppModule.INSTANCE.provideCategoryRepository. The static method lets a caller that
 * already holds an api skip the provider.
 */
package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.CategoryApi;
import br.cdn.tv.br.stbnative.data.repositories.CategoryRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideCategoryRepositoryFactory implements Provider {
  private final Provider categoryApiProvider;

  public AppModule_ProvideCategoryRepositoryFactory(Provider categoryApiProvider) {
    this.categoryApiProvider = categoryApiProvider;
  }

  @Override
  public CategoryRepository get() {
    // The cast throws ClassCastException if the provider yields something other than CategoryApi.
    return provideCategoryRepository((CategoryApi) categoryApiProvider.get());
  }

  public static CategoryRepository provideCategoryRepository(CategoryApi categoryApi) {
    CategoryRepository repository = AppModule.INSTANCE.provideCategoryRepository(categoryApi);
    // A null repository throws NullPointerException rather than reaching the caller.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  public static AppModule_ProvideCategoryRepositoryFactory create(
      Provider categoryApiProvider) {
    return new AppModule_ProvideCategoryRepositoryFactory(categoryApiProvider);
  }
}
