package app.playback.tasks

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.hls.HlsMediaSource
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.utils.Resource

// Adds the playlist with the renewed token and resumes from the current position.
fun reloadPlaylist(
    newUrl: String,
    activity: PlaybackActivity,
    response: Resource<AuthRenewResponseDTO>
) {
    val mediaItem = MediaItem.fromUri(newUrl)
    activity.exoPlayer.playWhenReady = false
    // Position is read after pausing so the seek below resumes where the old playlist stopped.
    val playbackPosition = activity.exoPlayer.currentPosition
    // data must be non-null or !! throws; the token lifetime becomes totalDuration.
    activity.totalDuration = response.data!!.lifetime.toLong()
    val mediaSource = HlsMediaSource.Factory(activity.dataSourceFactory)
        .createMediaSource(mediaItem)
    // The new source replaces the old one, so the list holds a single item.
    activity.exoPlayer.setMediaSource(mediaSource)
    // playWhenReady stays false here, so playback remains paused after the seek until something
    // else enables it.
    activity.exoPlayer.seekTo(playbackPosition)
    activity.scheduleAutoHide()
}
