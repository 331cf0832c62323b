/*
 * Supplies a SharedPreferences.Editor. Each get call reads SharedPreferences from the stored
 * provider and passes it to AppModule.INSTANCE.provideSharedPreferencesEditor. A fresh module call
 * happens each time, so whether callers share one editor depends on what that method returns.
 */
package br.cdn.tv.br.stbnative.data.di;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class AppModule_ProvideSharedPreferencesEditorFactory implements Provider {
  private final Provider sharedPreferencesProvider;

  public AppModule_ProvideSharedPreferencesEditorFactory(
      Provider sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferences.Editor get() {
    // The cast throws ClassCastException if the provider returns something other than
    // SharedPreferences.
    return provideSharedPreferencesEditor((SharedPreferences) sharedPreferencesProvider.get());
  }

  public static SharedPreferences.Editor provideSharedPreferencesEditor(SharedPreferences sharedPreferences) {
    SharedPreferences.Editor editor = AppModule.INSTANCE.provideSharedPreferencesEditor(sharedPreferences);
    // A null editor throws NullPointerException here rather than reaching callers.
    Preconditions.checkNotNullFromProvides(editor);
    return editor;
  }

  public static AppModule_ProvideSharedPreferencesEditorFactory create(
      Provider sharedPreferencesProvider) {
    return new AppModule_ProvideSharedPreferencesEditorFactory(sharedPreferencesProvider);
  }
}
