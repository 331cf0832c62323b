package app.playback.tasks

import androidx.lifecycle.lifecycleScope
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Updates UI and starts playback when VOD info changes. */

fun PlaybackActivity.handleVodInfo(vodInfo: VODFullInfo?) {
    // Only a change of name restarts playback, so repeated states for the same VOD are ignored, as
    // is a null vodInfo (no next episode found).
    if (vodInfo != null && currentVodName != vodInfo.name) {
        val playlistUrl = baseUrl +
            "/media/v/" +
            vodInfo?.name +
            "/a/playlist.m3u8?vod=" +
            vodInfo?.name +
            "&t=" +
            token
        currentVodName = vodInfo?.name ?: ""
        title.text = viewModel.vodTitle
        // Playback start is moved off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            startPlayback(this@handleVodInfo, playlistUrl)
        }
    }
}
