/*
 * Fragment-level component created by ActivityComponent's fragment builder. Each inject method
 * writes the application component's shared preferences into one fragment type, while the epg,
 * list and update fragments receive nothing. View model factory lookups are delegated to the
 * parent activity component, so fragments and activities share one key set. InjectableFragment and
 * InjectableFragmentCompat bypass these inject methods and read the preferences provider through
 * the module field directly.
 */
package app.detail.tasks;

import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.auth.LoginFragment;
import br.cdn.tv.br.stbnative.auth.LoginFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.auth.LoginFragment_MembersInjector;
import br.cdn.tv.br.stbnative.channel.NoChannel;
import br.cdn.tv.br.stbnative.channel.NoChannel_GeneratedInjector;
import br.cdn.tv.br.stbnative.channel.NoChannel_MembersInjector;
import br.cdn.tv.br.stbnative.channel.PlayerFragment;
import br.cdn.tv.br.stbnative.channel.PlayerFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileFragment;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileFragment_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment;
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.about.AboutFragment_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageFragment_MembersInjector;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.RestrictAccessFragment;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.RestrictAccessFragment_GeneratedInjector;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.RestrictAccessFragment_MembersInjector;
import br.cdn.tv.br.stbnative.update.UpdateFragment;
import br.cdn.tv.br.stbnative.update.UpdateFragment_GeneratedInjector;

import app.browse.ListFragmentInjector;
import app.browse.VodGridFragment;
import app.browse.VodGridFragment_GeneratedInjector;
import app.channel.ChannelFragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Implements every fragment injector interface so one instance can be cast to whichever injector a
 * fragment asks for.
 */
public final class FragmentComponent implements LoginFragment_GeneratedInjector, br.cdn.tv.br.stbnative.channel.epg.EpgFragmentInjector, NoChannel_GeneratedInjector, PlayerFragment_GeneratedInjector, ChannelFragmentInjector, FragmentInjector, ListFragmentInjector, VodGridFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, AboutFragment_GeneratedInjector, LanguageFragment_GeneratedInjector, RestrictAccessFragment_GeneratedInjector, UpdateFragment_GeneratedInjector, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  /**
   * Read directly by InjectableFragment and InjectableFragmentCompat, so changing an inject method
   * here does not change what those fragments receive.
   */
  public final ApplicationComponent module;

  /**
   * Only used to reach the view model keys and builder.
   */
  public final ActivityComponent parent;

  /**
   * Constructed by ActivityComponent's fragment builder with its own application component and
   * itself.
   */
  public FragmentComponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
    this.module = applicationComponent;
    this.parent = activityComponent;
  }

  /**
   * The inject methods look the provider up on each call; members injectors are used where they
   * exist, direct field writes otherwise.
   */
  @Override
  public final void injectAboutFragment(AboutFragment aboutFragment) {
    // The cast assumes the provider yields SharedPreferences; another type fails with
    // ClassCastException here.
    AboutFragment_MembersInjector.injectPref(aboutFragment, (SharedPreferences) this.module.sharedPreferencesProvider.get());
  }

  @Override
  public final void injectLanguageFragment(LanguageFragment languageFragment) {
    LanguageFragment_MembersInjector.injectPref(languageFragment, (SharedPreferences) this.module.sharedPreferencesProvider.get());
  }

  @Override
  public final void injectLoginFragment(LoginFragment loginFragment) {
    LoginFragment_MembersInjector.injectPref(loginFragment, (SharedPreferences) this.module.sharedPreferencesProvider.get());
  }

  @Override
  public final void injectNoChannel(NoChannel noChannel) {
    NoChannel_MembersInjector.injectPref(noChannel, (SharedPreferences) this.module.sharedPreferencesProvider.get());
  }

  /**
   * Intentionally empty: EpgFragment has nothing injected here.
   */
  @Override
  public final void injectEpgFragment(br.cdn.tv.br.stbnative.channel.epg.EpgFragment epgFragment) {
  }

  /**
   * Assigns the field directly instead of going through a members injector.
   */
  @Override
  public final void injectPlayerFragment(PlayerFragment playerFragment) {
    playerFragment.pref = (SharedPreferences) this.module.sharedPreferencesProvider.get();
  }

  @Override
  public final void injectProfileFragment(ProfileFragment profileFragment) {
    ProfileFragment_MembersInjector.injectPref(profileFragment, (SharedPreferences) this.module.sharedPreferencesProvider.get());
  }

  @Override
  public final void injectRestrictAccessFragment(RestrictAccessFragment restrictAccessFragment) {
    RestrictAccessFragment_MembersInjector.injectPref(restrictAccessFragment, (SharedPreferences) this.module.sharedPreferencesProvider.get());
  }

  /**
   * Empty: UpdateFragment gets nothing injected here.
   */
  @Override
  public final void injectUpdateFragment(UpdateFragment updateFragment) {
  }

  /**
   * Intentionally empty: ListFragment has nothing injected here.
   */
  @Override
  public final void injectListFragment(br.cdn.tv.br.stbnative.presenter.ListFragment listFragment) {
  }

  /**
   * This fragment's field is named preferences rather than pref.
   */
  @Override
  public final void injectVodGridFragment(VodGridFragment vodGridFragment) {
    vodGridFragment.preferences = (SharedPreferences) this.module.sharedPreferencesProvider.get();
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // A fresh key set and view model builder are fetched from the parent on each call, so any key
    // added to ActivityComponent also applies here.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(parent.getViewModelKeys(), parent.getViewModelComponentBuilder());
  }
}
