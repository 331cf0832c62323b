/*
 * Activity-level dependency component. It fills the preferences field of several activities from
 * the application component, supplies the view model key set and a view model component builder to
 * Hilt's factory, and creates fragment components parented to itself. ActivityRetainedComponent
 * builds one per build call, passing the shared application component and itself. Both builders
 * returned here ignore the values they are given and use only the two stored parent references.
 */
package app.detail.tasks;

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

import app.playback.tasks.PlaybackActivityInjector;

import br.cdn.tv.br.stbnative.presentation.DetailActivity;
import br.cdn.tv.br.stbnative.presentation.DetailActivity_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.VodActivity;
import br.cdn.tv.br.stbnative.presentation.VodActivity_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity;
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity_GeneratedInjector;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import emailconfirm.ui.EmailConfirmActivityInjector;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ActivityComponent implements SearchProvidersActivity_GeneratedInjector, MainActivityInjector, ProfileActivity_GeneratedInjector, DetailActivityInjector, DetailActivity_GeneratedInjector, VodActivityInjector, VodActivity_GeneratedInjector, PlaybackActivityInjector, PlaybackActivity_GeneratedInjector, EmailConfirmActivityInjector, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
  public final ActivityComponent self = this;

  /**
   * Source of the shared preferences provider used by every inject method and passed on to child
   * components.
   */
  public final ApplicationComponent appModule;

  /**
   * Passed into each ViewModelSubcomponent so view models are tied to the retained component, not
   * to this activity's.
   */
  public final ActivityRetainedComponent parent;

  public ActivityComponent(ApplicationComponent applicationComponent, ActivityRetainedComponent retainedComponent) {
    this.appModule = applicationComponent;
    this.parent = retainedComponent;
  }

  // Collects the class names of the view models known to this component.
  @Override
  public final Set<String> getViewModelKeys() {
    String adultPasswordKey = AdultPasswordViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    String epgKey = EpgViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    String languageKey = LanguageViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    String[] remainingKeys = {
      LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
      "br.cdn.tv.br.stbnative.MainViewModel",
      PlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
      ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
      ProvidersViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
      "br.cdn.tv.br.stbnative.presentation.player.VodViewModel"
    };
    // Six keys are placed directly and the six in remainingKeys are copied after them, so keys[6]
    // gets the login key and keys[11] the VodViewModel name. Adding a key means growing both
    // arrays and the copy count; a copy count larger than the space left throws
    // ArrayIndexOutOfBoundsException.
    String[] keys = new String[12];
    keys[0] = adultPasswordKey;
    keys[1] = "br.cdn.tv.br.stbnative.presentation.ChannelViewModel";
    keys[2] = "br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel";
    keys[3] = "br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel";
    keys[4] = epgKey;
    keys[5] = languageKey;
    System.arraycopy(remainingKeys, 0, keys, 6, 6);
    // A new HashSet is built on every call; duplicate names collapse, so the set holds at most
    // twelve entries and keeps no order.
    return new HashSet<>(Arrays.asList(keys));
  }

  /**
   * Each inject method reads the provider at call time and writes the activity's preferences
   * field, either through its members injector or by direct assignment.
   */
  @Override
  public final void injectProfileActivity(ProfileActivity profileActivity) {
    ProfileActivity_MembersInjector.injectPref(profileActivity, (SharedPreferences) this.appModule.sharedPreferencesProvider.get());
  }

  @Override
  public final void injectSearchProvidersActivity(SearchProvidersActivity searchProvidersActivity) {
    SearchProvidersActivity_MembersInjector.injectPref(searchProvidersActivity, (SharedPreferences) this.appModule.sharedPreferencesProvider.get());
  }

  @Override
  public final void injectDetailActivity(DetailActivity detailActivity) {
    detailActivity.pref = (SharedPreferences) this.appModule.sharedPreferencesProvider.get();
  }

  @Override
  public final void injectVodActivity(VodActivity vodActivity) {
    vodActivity.pref = (SharedPreferences) this.appModule.sharedPreferencesProvider.get();
  }

  @Override
  public final void injectPlaybackActivity(PlaybackActivity playbackActivity) {
    playbackActivity.pref = (SharedPreferences) this.appModule.sharedPreferencesProvider.get();
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Rebuilds the key set and creates a new builder on each call rather than caching them.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    return new ViewModelComponentBuilder() {
      @Override
      public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        // The handle is dropped; build never uses it.
        return this;
      }

      @Override
      public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
        // Dropped as well; only the parent references reach the built component.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ViewModelComponent build() {
        // Each build returns a new subcomponent.
        return new ViewModelSubcomponent(appModule, parent);
      }
    };
  }

  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder() {
      @Override
      public FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
        // The fragment is ignored; the built component receives only the application component and
        // this instance.
        return this;
      }

      @Override
      public dagger.hilt.android.components.FragmentComponent build() {
        // Uses the outer instance so the fragment component's parent is this activity component,
        // which FragmentComponent asks for view model keys.
        return new FragmentComponent(appModule, ActivityComponent.this);
      }
    };
  }
}
