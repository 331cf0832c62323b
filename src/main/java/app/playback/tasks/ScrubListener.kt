/*
 * Ties time bar scrubbing to the player: while the user drags, userSeeking stays set and the
 * controls stay shown; on release the player seeks to the final position.
 */
package app.playback.tasks

import androidx.media3.ui.TimeBar
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class ScrubListener(private val activity: PlaybackActivity) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        activity.userSeeking = true
        activity.showControls()
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        activity.userSeeking = true
        activity.showControls()
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        activity.exoPlayer.seekTo(position)
        activity.userSeeking = false
    }
}
