package app.playback.tasks

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.hls.HlsMediaSource
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

/** Loads a playlist into the ExoPlayer. */
suspend fun PlaybackActivity.loadPlaylist(url: String) {
    // Clears the previous media so only the new source plays, and resets the resume and duration
    // state.
    exoPlayer.stop()
    exoPlayer.clearMediaItems()
    // The first stream keeps the resume position for the seek in onTimelineChanged.
    if (resumeSeekDone) resumePosition = 0L
    val mediaItem: MediaItem = MediaItem.fromUri(url)
    // Playback is held off while the source is attached and prepared, then enabled, so it starts
    // at position 0.
    exoPlayer.setPlayWhenReady(false)
    // Zeroed so no later read uses the previous stream's length.
    totalDuration = 0L
    val source = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    exoPlayer.addMediaSource(source)
    exoPlayer.seekTo(0L)
    exoPlayer.prepare()
    exoPlayer.setPlayWhenReady(true)
    // Cleared for the new stream, so its countdown can start again.
    countdownStarted = false
    updateCurrentTime()
    showControls()
    // Shows the pause icon because playback was just enabled.
    playPause.setImageResource(R.drawable.ic_pause_zoom)
}
