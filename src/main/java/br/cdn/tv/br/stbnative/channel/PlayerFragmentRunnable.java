/*
 * Runnable that performs one of three PlayerFragment actions, fixed by actionKind at construction:
 * pass a back press to the fragment's back callback, hide the overlay, or replay the current
 * channel.
 */
package br.cdn.tv.br.stbnative.channel;

public final class PlayerFragmentRunnable implements Runnable {
    public final int actionKind;
    public final PlayerFragment fragment;

    public PlayerFragmentRunnable(PlayerFragment fragment, int actionKind) {
        this.actionKind = actionKind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only 0 and 1 are distinct; any other value runs replayCurrentChannel.
        switch (this.actionKind) {
            case 0:
                // Invokes the fragment's back callback directly, without going through a system
                // back press.
                this.fragment.backCallback.handleOnBackPressed();
                return;
            case 1:
                PlayerFragment.hideOverlay(this.fragment);
                return;
            default:
                PlayerFragment.replayCurrentChannel(this.fragment);
                return;
        }
    }
}
