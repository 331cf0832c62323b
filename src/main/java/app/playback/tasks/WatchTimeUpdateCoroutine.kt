/*
 * Sends the watched seconds, narrowed to Int, for the current vod to the vod service, and does
 * nothing when no name is set.
 */
package app.playback.tasks

import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity

suspend fun updateWatchTime(
    activity: PlaybackActivity,
    watchedSeconds: Long
) {
    if (activity.currentVodName.isEmpty()) return
    VodService(activity.config, activity.pref).updateTime(
        activity.currentVodName,
        watchedSeconds.toInt()
    )
}
