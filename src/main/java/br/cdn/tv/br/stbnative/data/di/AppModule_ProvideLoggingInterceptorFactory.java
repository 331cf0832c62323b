/*
 * Supplies an HttpLoggingInterceptor with no inputs. Both get and the static method call
 * AppModule.INSTANCE.provideLoggingInterceptor and reject null. Because the factory holds no
 * state, create hands out one shared instance from InstanceHolder.
 */
package br.cdn.tv.br.stbnative.data.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideLoggingInterceptorFactory implements Provider {
  @Override
  public HttpLoggingInterceptor get() {
    // Each call asks the module again; the factory does not cache the interceptor.
    return provideLoggingInterceptor();
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor interceptor = AppModule.INSTANCE.provideLoggingInterceptor();
    // A null interceptor throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  public static AppModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.instance();
  }

  public static final class InstanceHolder {
    /**
     * The JVM initialises this once, when InstanceHolder is first used, so every create call
     * returns the same factory.
     */
    private static final AppModule_ProvideLoggingInterceptorFactory INSTANCE = new AppModule_ProvideLoggingInterceptorFactory();

    public static AppModule_ProvideLoggingInterceptorFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
