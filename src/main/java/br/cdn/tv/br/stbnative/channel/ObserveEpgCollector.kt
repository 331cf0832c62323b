package br.cdn.tv.br.stbnative.channel

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.channel.data.Epg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Stores the received EPG on the current channel and refreshes the overlay on the main thread.
 */
internal class ObserveEpgCollector(
    private val owner: PlayerFragment,
) : FlowCollector<Epg?> {

    override suspend fun emit(epg: Epg?) {
        // Runs on Main because it touches fragment state and the overlay view.
        withContext(Dispatchers.Main) {
            owner.programNow = epg?.programsList?.firstOrNull()?.title ?: owner.getString(R.string.loading)
            // Throws if no channel is current; the EPG may be null and is stored as is.
            owner.currentChannel!!.epg = epg
            owner.showOverlay(owner.currentChannel)
        }
    }
}
