/*
 * Supplies ResourceProvider. Each get call takes a Context from the stored provider and passes it
 * to AppModule.INSTANCE.provideResourceProvider, rejecting a null result. The static method is for
 * callers that already hold a context.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.Context;

import br.cdn.tv.br.stbnative.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideResourceProviderFactory implements Provider {
  private final Provider contextProvider;

  public AppModule_ProvideResourceProviderFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // The cast throws ClassCastException if the provider yields something other than Context.
    return provideResourceProvider((Context) contextProvider.get());
  }

  public static ResourceProvider provideResourceProvider(Context context) {
    ResourceProvider provider = AppModule.INSTANCE.provideResourceProvider(context);
    // A null result throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  public static AppModule_ProvideResourceProviderFactory create(
      Provider contextProvider) {
    return new AppModule_ProvideResourceProviderFactory(contextProvider);
  }
}
