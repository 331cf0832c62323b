package app.playback.tasks

import androidx.media3.common.Player
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class PlaybackReadyListener(private val activity: PlaybackActivity) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Runs once each time the player reaches READY, including after seeks and rebuffering, and
        // starts the episode-end watch a second later on the main thread via the view's queue.
        if (playbackState == Player.STATE_READY) {
            // startEpisodeEndWatch must tolerate repeated calls, since every READY schedules one.
            activity.playerView.postDelayed({
                activity.startEpisodeEndWatch()
            }, 1000L)
        }
    }
}
