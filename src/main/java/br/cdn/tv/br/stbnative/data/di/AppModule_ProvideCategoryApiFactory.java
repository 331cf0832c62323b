package br.cdn.tv.br.stbnative.data.di;

import br.cdn.tv.br.stbnative.data.remote.CategoryApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds CategoryApi from a base URL provider whose value must be a String, or get throws
 * ClassCastException.
 */
public final class AppModule_ProvideCategoryApiFactory implements Provider {
  private final Provider baseUrlProvider;

  public AppModule_ProvideCategoryApiFactory(Provider baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public CategoryApi get() {
    return provideCategoryApi((String) baseUrlProvider.get());
  }

  public static CategoryApi provideCategoryApi(String baseUrl) {
    CategoryApi api = AppModule.INSTANCE.provideCategoryApi(baseUrl);
    // A null CategoryApi from the module fails here at provision time.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvideCategoryApiFactory create(Provider baseUrlProvider) {
    return new AppModule_ProvideCategoryApiFactory(baseUrlProvider);
  }
}
