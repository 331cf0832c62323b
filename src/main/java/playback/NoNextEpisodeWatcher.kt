package playback

import app.channel.MultiCollector
import br.cdn.tv.br.stbnative.presentation.player.PlaybackActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Watches the player's noNextEpisode flag; MultiCollector kind 2 closes the player once it is true
 * (no next episode). Used as the block of a launch.
 */
fun noNextEpisodeWatcher(activity: PlaybackActivity): suspend CoroutineScope.() -> Unit = {
    activity.viewModel.noNextEpisode.collect(MultiCollector(activity, 2))
}
