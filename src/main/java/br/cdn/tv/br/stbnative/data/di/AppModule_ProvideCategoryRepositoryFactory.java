package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.CategoryApi;
import br.cdn.tv.br.stbnative.data.repositories.CategoryRepository;

import inject.Provider2;

import preconditions.NotNullChecks;

/**
 * Builds CategoryRepository from a CategoryApi provider; each get call asks categoryApiProvider
 * again and builds a new repository.
 */
public final class AppModule_ProvideCategoryRepositoryFactory implements Provider2 {
  private final Provider2 categoryApiProvider;

  public AppModule_ProvideCategoryRepositoryFactory(Provider2 categoryApiProvider) {
    this.categoryApiProvider = categoryApiProvider;
  }

  @Override
  public CategoryRepository get() {
    return provideCategoryRepository((CategoryApi) categoryApiProvider.get());
  }

  public static CategoryRepository provideCategoryRepository(CategoryApi categoryApi) {
    CategoryRepository repository = AppModule.INSTANCE.provideCategoryRepository(categoryApi);
    // A null repository from the module fails here rather than at later use.
    NotNullChecks.checkNotNullFromProvides(repository);
    return repository;
  }

  public static AppModule_ProvideCategoryRepositoryFactory create(
      Provider2 categoryApiProvider) {
    return new AppModule_ProvideCategoryRepositoryFactory(categoryApiProvider);
  }
}
