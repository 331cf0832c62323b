package br.cdn.tv.br.stbnative.channel;

/**
 * One Runnable class for three fragment actions, selected by actionKind.
 */
public final class PlayerFragmentRunnable implements Runnable {
    public final int actionKind;
    public final PlayerFragment fragment;

    public PlayerFragmentRunnable(PlayerFragment playerFragment, int i) {
        this.actionKind = i;
        this.fragment = playerFragment;
    }

    @Override
    public final void run() {
        int i = this.actionKind;
        PlayerFragment playerFragment = this.fragment;
        // Only 0 and 1 are distinct; any other value runs runPendingAction.
        switch (i) {
            case 0:
                playerFragment.backCallback.handleOnBackPressed();
                return;
            case 1:
                PlayerFragment.runScheduledAction(playerFragment);
                return;
            default:
                PlayerFragment.runPendingAction(playerFragment);
                return;
        }
    }
}
