/*
 * Supplies the VodApi instance. get() resolves a SharedPreferences and then a Context from its two
 * providers, and passes both to provideVodApi, which delegates to the AppModule singleton and
 * checks that the result is not null.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.VodApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideVodApiFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideVodApiFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VodApi get() {
    // Each call resolves both dependencies again through the providers; this factory keeps no
    // copy, so any reuse is up to the provider objects passed in.
    return provideVodApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static AppModule_ProvideVodApiFactory create(
      Provider sharedPreferencesProvider,
      Provider contextProvider) {
    return new AppModule_ProvideVodApiFactory(sharedPreferencesProvider, contextProvider);
  }

  public static VodApi provideVodApi(SharedPreferences sharedPreferences, Context context) {
    VodApi api = AppModule.INSTANCE.provideVodApi(sharedPreferences, context);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
