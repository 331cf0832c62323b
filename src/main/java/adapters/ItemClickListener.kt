package adapters

import br.cdn.tv.br.stbnative.channel.ChannelData

/**
 * Receives a click on a channel row of the channel grid.
 */
interface ItemClickListener {
    /**
     * position is the row's adapter position, read at the moment of the click.
     */
    fun onItemClick(channel: ChannelData, position: Int)
}
