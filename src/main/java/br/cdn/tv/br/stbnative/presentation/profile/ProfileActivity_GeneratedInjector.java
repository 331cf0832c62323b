/*
 * Interface whose single method takes a ProfileActivity and returns nothing.
 */
package br.cdn.tv.br.stbnative.presentation.profile;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
