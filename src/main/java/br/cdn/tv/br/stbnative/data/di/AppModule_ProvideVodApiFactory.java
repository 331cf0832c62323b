package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.VodApi;

import h2.a_2;

import n2.r_2;

/**
 * Supplies VodApi built from two providers; both are read on every get, preferences first, then
 * Context.
 */
public final class AppModule_ProvideVodApiFactory implements a_2 {
  private final a_2 sharedPreferencesProvider;

  private final a_2 contextProvider;

  public AppModule_ProvideVodApiFactory(a_2 sharedPreferencesProvider,
      a_2 contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public VodApi get() {
    return provideVodApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static AppModule_ProvideVodApiFactory create(
      a_2 sharedPreferencesProvider,
      a_2 contextProvider) {
    return new AppModule_ProvideVodApiFactory(sharedPreferencesProvider, contextProvider);
  }

  public static VodApi provideVodApi(SharedPreferences sharedPreferences, Context context) {
    // Each get asks the module anew with the current SharedPreferences and Context; nothing is
    // cached here.
    VodApi api = AppModule.INSTANCE.provideVodApi(sharedPreferences, context);
    r_2.e(api);
    return api;
  }
}
