/*
 * Dagger provider for ResourceProvider: each get call takes a Context from contextProvider and
 * returns a new ResourceProvider from newInstance, so nothing is cached here.
 */
package br.cdn.tv.br.stbnative.utils;

import android.content.Context;

import javax.inject.Provider;

public final class ResourceProvider_Factory implements Provider {
  private final Provider contextProvider;

  public ResourceProvider_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return newInstance((Context) contextProvider.get());
  }

  public static ResourceProvider_Factory create(Provider contextProvider) {
    return new ResourceProvider_Factory(contextProvider);
  }

  public static ResourceProvider newInstance(Context context) {
    return new ResourceProvider(context);
  }
}
