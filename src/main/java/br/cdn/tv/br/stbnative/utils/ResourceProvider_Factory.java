package br.cdn.tv.br.stbnative.utils;

import android.content.Context;

import providers.Provider2;

public final class ResourceProvider_Factory implements Provider2 {
  private final Provider2 contextProvider;

  public ResourceProvider_Factory(Provider2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // Asks the context provider and builds a new ResourceProvider on every call.
    return newInstance((Context) contextProvider.get());
  }

  public static ResourceProvider_Factory create(Provider2 contextProvider) {
    return new ResourceProvider_Factory(contextProvider);
  }

  public static ResourceProvider newInstance(Context context) {
    return new ResourceProvider(context);
  }
}
