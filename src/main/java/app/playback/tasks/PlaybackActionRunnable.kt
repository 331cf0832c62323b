package app.playback.tasks

import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class PlaybackActionRunnable(
    private val activity: PlaybackActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        // Action codes: 0 hides the controls, 1 refreshes the token (its reply re-arms the next
        // refresh through reloadPlaylist, so no second one starts while it is under way), and any
        // other value updates the current time.
        when (action) {
            0          -> activity.hideControls()
            1          -> activity.refreshToken()
            else       -> activity.updateCurrentTime()
        }
    }
}
