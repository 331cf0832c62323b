/*
 * Builds one view model per get() call, choosing the class by the index fixed at construction,
 * from 0 for AdultPasswordViewModel to 11 for VodViewModel. Dependencies come from the
 * ApplicationComponent's DoubleCheck providers, so repositories and SharedPreferences are shared
 * across view models, while each get() returns a new view model instance.
 */
package app.detail.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import br.cdn.tv.br.stbnative.MainViewModel;
import br.cdn.tv.br.stbnative.auth.LoginViewModel;
import br.cdn.tv.br.stbnative.auth.searchProviders.ProvidersViewModel;
import br.cdn.tv.br.stbnative.channel.PlayerViewModel;
import br.cdn.tv.br.stbnative.channel.epg.EpgViewModel;
import br.cdn.tv.br.stbnative.data.remote.VodApi;
import br.cdn.tv.br.stbnative.data.repositories.AuthRepository;
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository;
import br.cdn.tv.br.stbnative.data.repositories.DRMRepository;
import br.cdn.tv.br.stbnative.data.repositories.PasswordRepository;
import br.cdn.tv.br.stbnative.data.repositories.ProviderRepository;
import br.cdn.tv.br.stbnative.data.repositories.VodRepository;
import br.cdn.tv.br.stbnative.presentation.ChannelViewModel;
import br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel;
import br.cdn.tv.br.stbnative.presentation.player.VodViewModel;
import br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel;
import br.cdn.tv.br.stbnative.presentation.profile.language.LanguageViewModel;
import br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel;
import br.cdn.tv.br.stbnative.utils.ResourceProvider;
import br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ViewModelSupplier implements Provider {
    public final ViewModelSubcomponent subcomponent;
    public final ApplicationComponent component;
    /**
     * Fixed selector for get(); only 0 to 11 have a case, and any other value fails on the first
     * get() with an AssertionError carrying the index.
     */
    public final int index;

    public ViewModelSupplier(ApplicationComponent component, ViewModelSubcomponent subcomponent, int index) {
        this.component = component;
        this.subcomponent = subcomponent;
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new AdultPasswordViewModel((PasswordRepository) component.passwordRepository.get());
            case 1:
                return new ChannelViewModel((ChannelRepository) component.channelRepository.get(), (ResourceProvider) component.resourceProvider.get());
            case 2:
                return new DrmViewModel((DRMRepository) component.drmRepository.get(), (SharedPreferences) component.sharedPreferencesProvider.get());
            case 3: {
                AuthRepository repository = (AuthRepository) component.authRepository.get();
                // EmailConfirmViewModel takes the application context directly from
                // applicationContextModule rather than through contextProvider; checkNotNull
                // throws if that context is null.
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                Preconditions.checkNotNull(context);
                EmailConfirmViewModel result = new EmailConfirmViewModel(repository, context);
                // preferences is assigned as a field after construction; subcomponent.component is
                // the same component passed to this supplier by ViewModelSubcomponent, so this
                // reads the same shared preferences provider.
                result.preferences = (SharedPreferences) subcomponent.component.sharedPreferencesProvider.get();
                return result;
            }
            case 4:
                return new EpgViewModel((SharedPreferences) component.sharedPreferencesProvider.get());
            case 5:
                // LanguageViewModel and MainViewModel take no dependencies.
                return new LanguageViewModel();
            case 6:
                return new LoginViewModel((AuthRepository) component.authRepository.get());
            case 7:
                return new MainViewModel();
            case 8:
                // PlayerViewModel takes four dependencies, all from the shared providers, so it
                // sees the same ChannelRepository and AuthRepository instances as ChannelViewModel
                // and LoginViewModel.
                return new PlayerViewModel((ChannelRepository) component.channelRepository.get(), (AuthRepository) component.authRepository.get(), (PasswordRepository) component.passwordRepository.get(), (SharedPreferences) component.sharedPreferencesProvider.get());
            case 9:
                return new ProfileViewModel((SharedPreferences) component.sharedPreferencesProvider.get());
            case 10:
                return new ProvidersViewModel((ProviderRepository) component.providerRepository.get());
            case 11:
                // VodRepository is not a component binding: a new one is created on every call,
                // wrapping the shared VodApi.
                return new VodViewModel(new VodRepository((VodApi) subcomponent.component.vodApi.get()));
        }
        throw new AssertionError(index);
    }
}
