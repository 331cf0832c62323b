package app.detail.tasks;

import P1.a0_2;

import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.auth.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.auth.searchProviders.ProvidersViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.auth.searchProviders.SearchProvidersActivity;
import br.cdn.tv.br.stbnative.auth.searchProviders.SearchProvidersActivity_GeneratedInjector;
import br.cdn.tv.br.stbnative.auth.searchProviders.SearchProvidersActivity_MembersInjector;
import br.cdn.tv.br.stbnative.channel.PlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.channel.epg.EpgViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileActivity_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageViewModel_HiltModules_KeyModule_ProvideFactory;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory;

import home.HomeActivityInjector;

import splash.SplashActivityInjector;

import player.PlayerActivityInjector;

/**
 * Activity-level component; its injections read SharedPreferences from the application component.
 */
public final class ActivityComponent implements HomeActivityInjector, SearchProvidersActivity_GeneratedInjector, SplashActivityInjector, ChannelActivityInjector, MainActivityInjector, PlayerActivityInjector, ProfileActivity_GeneratedInjector, a2.a_2, a2.i, b2.i, d2.a_2 {
  public final ActivityComponent self = this;

  public final ApplicationComponent appModule;

  public final SingletonComponent parent;

  public ActivityComponent(ApplicationComponent applicationComponent, SingletonComponent singletonComponent) {
    this.appModule = applicationComponent;
    this.parent = singletonComponent;
  }

  // Collects the class names of the view models known to this component.
  public final a0_2 buildViewModelKeys() {
    // Three keys come from factories and three are literal names, placed in sorted order at
    // indexes 0 to 5.
    String adultPasswordKey = AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    String epgKey = EpgViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    String languageKey = LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    // These six fill indexes 6 to 11, so the order across both arrays stays alphabetical.
    String[] remainingKeys = {
      LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
      "br.cdn.tv.br.stbnative.MainViewModel",
      PlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
      ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
      ProvidersViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
      "br.cdn.tv.br.stbnative.presentation.player.VodViewModel"
    };
    int i = a0_2.e_2;
    // The length 12 must equal 6 leading keys plus remainingKeys.length; adding a key means
    // changing both counts.
    Object[] keys = new Object[12];
    keys[0] = adultPasswordKey;
    keys[1] = "br.cdn.tv.br.stbnative.presentation.ChannelViewModel";
    keys[2] = "br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel";
    keys[3] = "br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel";
    keys[4] = epgKey;
    keys[5] = languageKey;
    // Copies all six remaining keys into indexes 6 to 11.
    System.arraycopy(remainingKeys, 0, keys, 6, 6);
    return a0_2.q(12, keys);
  }

  @Override
  public final void injectProfileActivity(ProfileActivity profileActivity) {
    ProfileActivity_MembersInjector.injectPref(profileActivity, (SharedPreferences) this.appModule.sharedPreferencesProvider.get());
  }

  @Override
  public final void injectSearchProvidersActivity(SearchProvidersActivity searchProvidersActivity) {
    SearchProvidersActivity_MembersInjector.injectPref(searchProvidersActivity, (SharedPreferences) this.appModule.sharedPreferencesProvider.get());
  }
}
