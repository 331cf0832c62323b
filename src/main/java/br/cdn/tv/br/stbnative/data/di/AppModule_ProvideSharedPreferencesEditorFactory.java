package br.cdn.tv.br.stbnative.data.di;

import android.content.SharedPreferences;

import inject.Provider2;

import preconditions.NotNullChecks;

/**
 * Supplies a SharedPreferences.Editor from the preferences provider; each get call asks the module
 * again.
 */
public final class AppModule_ProvideSharedPreferencesEditorFactory implements Provider2 {
  private final Provider2 sharedPreferencesProvider;

  public AppModule_ProvideSharedPreferencesEditorFactory(
      Provider2 sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPreferences.Editor get() {
    // The provider's value must be a SharedPreferences or the cast throws ClassCastException.
    return provideSharedPreferencesEditor((SharedPreferences) sharedPreferencesProvider.get());
  }

  public static SharedPreferences.Editor provideSharedPreferencesEditor(SharedPreferences sharedPreferences) {
    SharedPreferences.Editor editor = AppModule.INSTANCE.provideSharedPreferencesEditor(sharedPreferences);
    // A null editor from the module fails here rather than on the first write.
    NotNullChecks.checkNotNullFromProvides(editor);
    return editor;
  }

  public static AppModule_ProvideSharedPreferencesEditorFactory create(
      Provider2 sharedPreferencesProvider) {
    return new AppModule_ProvideSharedPreferencesEditorFactory(sharedPreferencesProvider);
  }
}
