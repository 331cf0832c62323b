/*
 * Collects the view model's channel flow, passing each emission to a channel-list MultiCollector.
 */
package app.channel

internal suspend fun ChannelFragment.collectChannels() {
    channelViewModel.channels.collect(MultiCollector(this@collectChannels, 0))
}
