/*
 * get reads preferences and then context from the stored providers and hands them to
 * AppModule.INSTANCE.provideCategoryApi. The static provideCategoryApi serves callers that already
 * hold both values, and create only wraps the constructor. Nothing is built until get or the
 * static method is called.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.CategoryApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds CategoryApi from preferences and context; both provider values are cast, so a wrong
 * type throws in get.
 */
public final class AppModule_ProvideCategoryApiFactory implements Provider {
  /**
   * The provider is kept unresolved here and queried again on each get.
   */
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideCategoryApiFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CategoryApi get() {
    // The preferences provider is called first. If it throws, the context provider is never
    // reached.
    return provideCategoryApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static CategoryApi provideCategoryApi(SharedPreferences sharedPreferences, Context context) {
    CategoryApi api = AppModule.INSTANCE.provideCategoryApi(sharedPreferences, context);
    // A null api throws NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvideCategoryApiFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvideCategoryApiFactory(sharedPreferencesProvider, contextProvider);
  }
}
