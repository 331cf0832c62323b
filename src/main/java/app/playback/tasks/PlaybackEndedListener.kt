/*
 * When the player reaches its ended state, asks the view model for access again, unless the
 * countdown card is showing.
 */
package app.playback.tasks

import android.view.View
import androidx.media3.common.Player
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

class PlaybackEndedListener(private val activity: PlaybackActivity) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            if (activity.currentVodName == activity.viewModel.vod.value?.name && activity.cardCountdown.visibility != View.VISIBLE) {
                activity.viewModel.requestAccess(activity.userEmail,activity.currentVodName,activity.token)
            } else if (activity.exoPlayer.duration <= activity.exoPlayer.currentPosition && activity.cardCountdown.visibility != View.VISIBLE) {
                activity.viewModel.requestAccess(activity.userEmail,activity.currentVodName,activity.token)
                activity.loadVodDetails()
            }
        }
    }
}
