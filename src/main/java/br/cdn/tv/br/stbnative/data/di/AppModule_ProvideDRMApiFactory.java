/*
 * Supplies DRMApi. Each get call reads SharedPreferences and then Context from the two stored
 * providers, passes them to AppModule.INSTANCE.provideDRMApi and rejects a null result. The static
 * provideDRMApi skips the providers for callers that already hold both inputs.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.data.remote.DRMApi;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideDRMApiFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  private final Provider contextProvider;

  public AppModule_ProvideDRMApiFactory(Provider sharedPreferencesProvider,
      Provider contextProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DRMApi get() {
    // Each cast throws ClassCastException on a wrong type. Preferences are fetched before context.
    return provideDRMApi((SharedPreferences) sharedPreferencesProvider.get(), (Context) contextProvider.get());
  }

  public static DRMApi provideDRMApi(SharedPreferences sharedPreferences, Context context) {
    DRMApi api = AppModule.INSTANCE.provideDRMApi(sharedPreferences, context);
    // A null api throws NullPointerException instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  public static AppModule_ProvideDRMApiFactory create(
      Provider sharedPreferencesProvider, Provider contextProvider) {
    return new AppModule_ProvideDRMApiFactory(sharedPreferencesProvider, contextProvider);
  }
}
