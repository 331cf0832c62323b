/*
 * Connects the media3 player to PlaybackActivity and turns each player event into changes on the
 * activity's views and fields. The spinner shows while buffering and hides on most other events,
 * and errors show the retry area. When the first HLS timeline arrives, the player seeks to the
 * saved resume point, and the first READY fills the audio and subtitle menus. The flags
 * trackMenusBuilt, resumeSeekDone and exitRequested live on the activity and are shared with it.
 */
package app.playback.tasks

import android.view.View
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.HlsManifest
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import formatting.formatDuration

class PlaybackListener(
    val activity: PlaybackActivity
) : Player.Listener {

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {

            if (isPlaying) {
                // Runs only when playback starts; stopping does nothing here.
                activity.updateCurrentTime()
            }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The icon follows exoPlayer.isPlaying, not playWhenReady, so while buffering with
        // playWhenReady true it still shows the play icon.
        activity.playPause.setImageResource(if (activity.exoPlayer.isPlaying) R.drawable.ic_pause_zoom else R.drawable.ic_play_zoom)
        activity.loadingSpinner.visibility = View.GONE
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                 activity.loadingSpinner.visibility = View.GONE
                activity.exitRequested = false
                 activity.errorArea.visibility = View.GONE
                val handler = activity.retryHandler
                // Clearing the handler first means each READY, such as after a rebuffer, restarts
                // the 20-second timer instead of adding another save; any other pending work on
                // retryHandler is dropped too.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(
                {
                    // Position in whole seconds, taken when the delayed task runs; 95500 ms gives
                    // 95.
                    val seconds = activity.exoPlayer.currentPosition / 1000
                    activity.insertContinueWatch(seconds, 2)
                }, 20000
                )

                // Reaching READY always sets playWhenReady and starts playback.
                activity.exoPlayer.playWhenReady = true
                activity.exoPlayer.play()

                // trackMenusBuilt is set once here and never cleared in this class, so the track
                // menus and duration label are built only on the first READY.
                if (!activity.trackMenusBuilt) {
                    activity.trackMenusBuilt = true
                    activity.totalTime.text = formatDuration(activity.exoPlayer.duration)
                     activity.scheduleAutoHide()
                     activity.audioList.removeAllViews()
                     activity.subtitleList.removeAllViews()
                     activity.showControls()
                     activity.playPause.requestFocus()

                    val manifest = activity.exoPlayer.currentManifest as HlsManifest
                    activity.audioPlaylist = manifest.multivariantPlaylist.audios
                    if (activity.audioPlaylist.size == 1) {
                        // With a single audio entry no options are added, and pressing down on the
                        // original-audio button keeps focus on it.
                        activity.originalAudioButton.nextFocusDownId = activity.originalAudioButton.id
                    } else {
                        // Entries named exactly "Original" are left out, so they get no option in
                        // audioList.
                        val options = activity.audioPlaylist.filter { it.name != "Original" }
                        for ((index, audio) in options.withIndex()) {
                            run {
                                // The last added option keeps focus on itself when moving down.
                                val last = index == options.lastIndex
                                activity.addTrackOption(audio.name, activity.audioList, "audio", last)
                            }
                        }
                    }

                    val subtitleManifest = activity.exoPlayer.currentManifest as HlsManifest
                    activity.closeCaptionList = subtitleManifest.multivariantPlaylist.subtitles

                    if (activity.closeCaptionList.isNotEmpty()) {
                        for (subtitle in activity.closeCaptionList) {
                            // Subtitle options are always added with last set to false, so none of
                            // them keeps focus on itself when moving down.
                            activity.addTrackOption(subtitle.name, activity.subtitleList, "subtitle", false)
                        }
                    }

                }
            }

            // Only BUFFERING shows the spinner; READY, ENDED, errors, play-when-ready changes and
            // HLS timelines hide it.
            Player.STATE_BUFFERING -> activity.loadingSpinner.visibility = View.VISIBLE
            Player.STATE_IDLE -> {}

            Player.STATE_ENDED -> {
                activity.loadingSpinner.visibility = View.GONE
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        activity.errorMessage.text = error.localizedMessage
        activity.errorArea.visibility = View.VISIBLE
        activity.loadingSpinner.visibility = View.GONE
        activity.btnRetry.requestFocus()
        // exitRequested stays true after an error until the next READY sets it back to false.
        activity.exitRequested = true
        activity.headerArea.visibility = View.GONE
        activity.seekbarArea.visibility = View.GONE
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val manifest = activity.exoPlayer.currentManifest
        if (manifest is HlsManifest){
            activity.loadingSpinner.visibility = View.GONE
            // resumeSeekDone makes the resume seek happen once; later timeline changes must not
            // jump back to resumePosition.
            if (!activity.resumeSeekDone){
                activity.resumeSeekDone = true
                // Subtitles start off (renderer index 2 is the text renderer in the player's
                // renderer order); later timeline changes keep the user's choice.
                activity.trackSelector.setParameters(activity.trackSelector.buildUponParameters().setRendererDisabled(2, true))
                // resumePosition is in seconds and is scaled to milliseconds, so 95 seeks to 95000
                // ms.
                activity.exoPlayer.seekTo(activity.resumePosition*1000)
            }
            // The seekbar is updated on every HLS timeline change, not only the first.
            activity.seekbar.setDuration(activity.exoPlayer.duration)
            activity.seekbar.setPosition(activity.exoPlayer.currentPosition)
        }
    }

}
