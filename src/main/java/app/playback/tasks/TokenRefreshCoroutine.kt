/*
 * Renews the session token through the auth service. On success it stores the new token in
 * preferences and on the activity, then builds the HLS playlist URL from it and reloads playback
 * on the main thread. On error it logs the message and emits a token-refresh-failure player event.
 */
package app.playback.tasks

import android.content.SharedPreferences
import android.util.Log
import br.cdn.tv.br.stbnative.auth.AuthService
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.presentation.player.VodViewModel
import br.cdn.tv.br.stbnative.utils.Resource
import br.cdn.tv.br.stbnative.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshToken(
    currentToken: String?,
    activity: PlaybackActivity,
    editor: SharedPreferences.Editor
) {
    // A null or empty token skips the whole renewal, and no event is emitted.
    currentToken?.takeIf { it.isNotEmpty() }?.let {
        val response = AuthService(activity.applicationContext, activity.pref)
            .refreshToken(currentToken)

        when (response.status) {
            Status.SUCCESS -> {
                val newToken = response.data!!.token
                // Saved under the "token" key; apply commits in the background without blocking.
                editor.putString("token", newToken)
                editor.apply()
                activity.token = newToken
                val playlistUrl =
                    "${activity.baseUrl}/media/v/${activity.currentVodName}/a/playlist.m3u8?vod=${activity.currentVodName}&t=" +
                            "${response.data.token}"
                // The reload works on the player, so it is switched to the main thread.
                withContext(Dispatchers.Main) {
                    reloadPlaylist(playlistUrl, activity, response)
                }
            }

            // A failed renewal is logged and ends the player (collectPlayerEvents).
            Status.ERROR -> Log.i("VOD-PLAYER", response.message.toString())
                .also { activity.viewModel.playerEvents.tryEmit(VodViewModel.PlayerEvent.TokenRefreshFail) }
            else -> Unit
        }
    }
}
