/*
 * Supplies the view-model factories for one view-model scope. Each of the twelve ViewModelSupplier
 * instances is bound to an index that picks which view model its get() constructs, and
 * getHiltViewModelMap exposes them keyed by fully qualified class name. The suppliers read
 * repositories and preferences from the ApplicationComponent passed in, so every view model built
 * here shares that component's DoubleCheck-cached instances. The suppliers are created eagerly in
 * the constructor, but no view model is built until a supplier's get() is called.
 */
package app.detail.tasks;

import androidx.lifecycle.ViewModel;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelSubcomponent extends ViewModelComponentBase {
    public final ViewModelSupplier adultPasswordProvider;
    public final ViewModelSupplier channelProvider;
    public final ViewModelSupplier drmProvider;
    public final ViewModelSupplier emailConfirmProvider;
    public final ViewModelSupplier epgProvider;
    public final ViewModelSupplier languageProvider;
    public final ViewModelSupplier loginProvider;
    public final ViewModelSupplier mainProvider;
    public final ViewModelSupplier playerProvider;
    public final ViewModelSupplier profileProvider;
    public final ViewModelSupplier providersProvider;
    public final ViewModelSupplier vodProvider;
    public final ApplicationComponent component;

    public ViewModelSubcomponent(ApplicationComponent component, ActivityRetainedComponent parent) {
        this.component = component;
        // Each index must match the case in ViewModelSupplier.get that builds the named view
        // model; index 0 builds AdultPasswordViewModel, and shifting one number here would hand
        // out the wrong class under its map key.
        this.adultPasswordProvider = new ViewModelSupplier(component, this, 0);
        this.channelProvider = new ViewModelSupplier(component, this, 1);
        this.drmProvider = new ViewModelSupplier(component, this, 2);
        this.emailConfirmProvider = new ViewModelSupplier(component, this, 3);
        this.epgProvider = new ViewModelSupplier(component, this, 4);
        this.languageProvider = new ViewModelSupplier(component, this, 5);
        this.loginProvider = new ViewModelSupplier(component, this, 6);
        this.mainProvider = new ViewModelSupplier(component, this, 7);
        this.playerProvider = new ViewModelSupplier(component, this, 8);
        this.profileProvider = new ViewModelSupplier(component, this, 9);
        this.providersProvider = new ViewModelSupplier(component, this, 10);
        this.vodProvider = new ViewModelSupplier(component, this, 11);
    }

    /**
     * View-model class name to its supplier, the keys ActivityComponent lists.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // A new HashMap is built on every call, so a caller may change the result without
        // affecting later calls; each key string must equal the view model's class name exactly,
        // because the map is keyed by plain strings.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        map.put("br.cdn.tv.br.stbnative.presentation.profile.restrictAccess.AdultPasswordViewModel", adultPasswordProvider);
        map.put("br.cdn.tv.br.stbnative.presentation.ChannelViewModel", channelProvider);
        map.put("br.cdn.tv.br.stbnative.presentation.drm.DrmViewModel", drmProvider);
        map.put("br.cdn.tv.br.stbnative.viewmodels.EmailConfirmViewModel", emailConfirmProvider);
        map.put("br.cdn.tv.br.stbnative.channel.epg.EpgViewModel", epgProvider);
        map.put("br.cdn.tv.br.stbnative.presentation.profile.language.LanguageViewModel", languageProvider);
        map.put("br.cdn.tv.br.stbnative.auth.LoginViewModel", loginProvider);
        map.put("br.cdn.tv.br.stbnative.MainViewModel", mainProvider);
        map.put("br.cdn.tv.br.stbnative.channel.PlayerViewModel", playerProvider);
        map.put("br.cdn.tv.br.stbnative.presentation.profile.ProfileViewModel", profileProvider);
        map.put("br.cdn.tv.br.stbnative.auth.searchProviders.ProvidersViewModel", providersProvider);
        map.put("br.cdn.tv.br.stbnative.presentation.player.VodViewModel", vodProvider);
        return map;
    }
}
