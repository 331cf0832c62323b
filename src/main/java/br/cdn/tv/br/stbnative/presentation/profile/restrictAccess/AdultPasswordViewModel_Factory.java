/*
 * Builds an AdultPasswordViewModel from a PasswordRepository: create wraps the repository
 * provider, and each get asks the provider for a repository and passes it to newInstance.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess;

import br.cdn.tv.br.stbnative.data.repositories.PasswordRepository;

import javax.inject.Provider;

public final class AdultPasswordViewModel_Factory implements Provider<AdultPasswordViewModel> {
  private final Provider<PasswordRepository> passwordRepositoryProvider;

  public AdultPasswordViewModel_Factory(Provider<PasswordRepository> passwordRepositoryProvider) {
    this.passwordRepositoryProvider = passwordRepositoryProvider;
  }

  @Override
  public AdultPasswordViewModel get() {
    // Each call builds a new view model. Whether the repository is shared between calls depends on
    // the provider's binding.
    return newInstance(passwordRepositoryProvider.get());
  }

  public static AdultPasswordViewModel_Factory create(
      Provider<PasswordRepository> passwordRepositoryProvider) {
    return new AdultPasswordViewModel_Factory(passwordRepositoryProvider);
  }

  public static AdultPasswordViewModel newInstance(PasswordRepository passwordRepository) {
    return new AdultPasswordViewModel(passwordRepository);
  }
}
