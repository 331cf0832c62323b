package app.detail.tasks;

/**
 * Holds one supplier per view model, each pointing back at this subcomponent and the shared
 * component.
 */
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

    /**
     * component is stored here too so suppliers can reach it through the subcomponent.
     */
    public ViewModelSubcomponent(ApplicationComponent component, SingletonComponent parent) {
        this.component = component;
        // These numbers must match the cases in ViewModelSupplier.get(); a mismatch builds the
        // wrong view model or throws AssertionError.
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
}
