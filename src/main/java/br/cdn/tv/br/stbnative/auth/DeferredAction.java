package br.cdn.tv.br.stbnative.auth;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object owner;

    public DeferredAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // kind 0 expects owner to be a LoginFragment (a mismatched pair throws ClassCastException);
        // AuthService has no deferred member, so any other kind does nothing.
        switch (this.kind) {
            case 0:
                ((LoginFragment) this.owner).resetLoadingState();
                break;
            default:
                break;
        }
    }
}
