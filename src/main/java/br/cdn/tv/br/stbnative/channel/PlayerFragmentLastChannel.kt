/*
 * Asks the fragment's view model to turn the stored last channel into its data.
 */
package br.cdn.tv.br.stbnative.channel

internal fun PlayerFragment.lastChannelData(): ChannelData {
    return viewModel.getLastChannel(lastChannel)
}
