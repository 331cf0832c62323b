/*
 * Collects the view model's player events and finishes the activity on Exit, TokenFinish,
 * TokenRefreshFail or SessionStop, so each of these ends the playback screen.
 */
package app.playback.tasks

import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.presentation.player.VodViewModel

/** Collects player events from the ViewModel. */
suspend fun PlaybackActivity.collectPlayerEvents() {
    viewModel.playerEvents.collect { event ->
        when (event) {
            VodViewModel.PlayerEvent.Exit             -> finish()
            VodViewModel.PlayerEvent.TokenFinish      -> finish()
            VodViewModel.PlayerEvent.TokenRefreshFail -> finish()
            VodViewModel.PlayerEvent.SessionStop      -> finish()
        }
    }
}
