/*
 * Passes each VOD state from the view model to handleVodInfo, which restarts playback when the
 * name changes.
 */
package app.playback.tasks

import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.flow.collectLatest

/** Collects the ViewModel UI state. */
suspend fun PlaybackActivity.collectUiState() {
    viewModel.vod.collectLatest { state ->
        handleVodInfo(state)
    }
}
