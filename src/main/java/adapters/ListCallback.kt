package adapters

import br.cdn.tv.br.stbnative.channel.ChannelData
import br.cdn.tv.br.stbnative.channel.data.Categories

/**
 * Receives a click on a category row together with the channels of that category.
 */
interface ListCallback {
    /**
     * Passes the clicked category, its index and its channels, with the listener for clicks on
     * those channels.
     */
    fun onCategoryClick(
        model: Categories,
        index: Int,
        listChild: List<ChannelData>,
        onClickListener: ItemClickListener,
    )
}
