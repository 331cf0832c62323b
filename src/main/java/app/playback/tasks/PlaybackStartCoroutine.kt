package app.playback.tasks

import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startPlayback(activity: PlaybackActivity, channelUrl: String) {
    // Switches to the main thread before loading the playlist, since that works on the activity's
    // player and views.
    withContext(Dispatchers.Main) {
        activity.loadPlaylist(channelUrl)
    }
}
