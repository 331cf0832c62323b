package br.cdn.tv.br.stbnative.auth;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object owner;

    public DeferredAction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void run() {
        // kind 0 expects owner to be a LoginFragment, any other kind an AuthService; a mismatched
        // pair throws ClassCastException.
        switch (this.kind) {
            case 0:
                LoginFragment$onResultProviders$1$1.resetLoadingState((LoginFragment) this.owner);
                break;
            default:
                AuthService.refresh((AuthService) this.owner);
                break;
        }
    }
}
