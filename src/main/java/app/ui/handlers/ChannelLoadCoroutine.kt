package app.ui.handlers

import br.cdn.tv.br.stbnative.MainActivity
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.channel.NoChannel
import br.cdn.tv.br.stbnative.channel.PlayerFragment

/**
 * Shows the channels the view model loaded on start: the player when there is at least one,
 * the no-channel screen otherwise, as the login screen does after a login.
 */
class ChannelLoadCoroutine(private val activity: MainActivity) {
    /**
     * Suspends for as long as channelsFlow emits, and each emission replaces the shown fragment
     * again.
     */
    suspend operator fun invoke() {
        val viewModel = activity.channelViewModel
        viewModel.channelsFlow.collect { data ->
            if (data.isNotEmpty()) {
                viewModel.channelsState.value = data
                // Copies channelListFlow's current value without waiting for a new one.
                viewModel.channelListState.value = viewModel.channelListFlow.value
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.player, PlayerFragment())
                    .commit()
            } else {
                // An empty list leaves channelsState unchanged.
                activity.supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_no_channel, NoChannel())
                    .commit()
            }
        }
    }
}
