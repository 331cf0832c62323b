package app.playback.tasks

import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import br.cdn.tv.br.stbnative.presentation.player.PlayerViewModel

/** Collects player events from the ViewModel. */
suspend fun PlaybackActivity.collectPlayerEvents() {
    // Every event type closes the activity; the collector suspends until the flow completes or the
    // calling scope is cancelled.
    viewModel.playerEvents.collect { event ->
        when (event) {
            PlayerViewModel.PlayerEvent.Exit             -> finish()
            PlayerViewModel.PlayerEvent.TokenFinish      -> finish()
            PlayerViewModel.PlayerEvent.TokenRefreshFail -> finish()
            PlayerViewModel.PlayerEvent.SessionStop      -> finish()
        }
    }
}
