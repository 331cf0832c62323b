/*
 * Turns the Application from its provider into a Context through AppModule.INSTANCE.provideContext
 * and rejects a null result. Its result type matches the Context that the other factories here
 * cast their context provider's value to.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Provider {
  private final Provider applicationProvider;

  public AppModule_ProvideContextFactory(Provider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The cast throws ClassCastException if the provider returns something other than Application.
    return provideContext((Application) applicationProvider.get());
  }

  public static Context provideContext(Application application) {
    Context context = AppModule.INSTANCE.provideContext(application);
    // A null context throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }

  public static AppModule_ProvideContextFactory create(
      Provider applicationProvider) {
    return new AppModule_ProvideContextFactory(applicationProvider);
  }
}
