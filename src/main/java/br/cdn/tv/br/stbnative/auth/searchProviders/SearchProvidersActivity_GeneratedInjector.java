/*
 * Declares the one call the activity component uses to inject a SearchProvidersActivity;
 * Hilt_SearchProvidersActivity.inject casts its component to this type.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders;

public interface SearchProvidersActivity_GeneratedInjector {
  void injectSearchProvidersActivity(SearchProvidersActivity searchProvidersActivity);
}
