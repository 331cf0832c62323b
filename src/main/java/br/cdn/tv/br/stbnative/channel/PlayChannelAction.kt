/*
 * Looks up a channel's stream details and, on success, plays the stream in the fragment's
 * ExoPlayer; on failure it refreshes the token and may retry the connection. The service call runs
 * in the caller's coroutine context, and only the UI and player work switches to Dispatchers.Main.
 */
package br.cdn.tv.br.stbnative.channel

import android.util.Log
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import br.cdn.tv.br.stbnative.utils.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayChannelAction(
    private val channelService: ChannelService,
    private val owner: PlayerFragment,
    private val channelData: ChannelData?,
    private val playerViewModel: PlayerViewModel,
    private val channelDto: ChannelDTO,
    private val showOverlay: Boolean
) {

    @Suppress("MoveVariableDeclarationIntoWhen")
    suspend operator fun invoke() {
        // The channel id falls back from channelData to the current channel and then to the first
        // entry of the view model's channel list, which throws if that list is empty.
        val resource = channelService.find(
            owner.token!!,
            channelData?.id ?: owner.currentChannel?.id ?: playerViewModel.channelList.value.second[0].id
        )
        when (resource.status) {
            Status.SUCCESS -> {
                withContext(Dispatchers.Main) {
                    val aOnly = resource.data?.aonly
                    owner.checkTokenExpire()
                    owner.exoView.setUseArtwork(false)
                    owner.showPoster(channelDto, aOnly!!)
                    owner.overlayToShow = showOverlay
                    // HLS is preferred; the DASH URL is used only when hls is null.
                    var streamUrl: String? = resource.data!!.hls
                    if (streamUrl == null) {
                        streamUrl = resource.data!!.dash
                    }
                    val mediaItem = owner.buildMediaItem(owner.token!!, streamUrl!!)
                    val mediaSource =
                        DefaultMediaSourceFactory(owner.dataSourceFactory).createMediaSource(
                            mediaItem
                        )
                    owner.exoPlayer?.setMediaSource(mediaSource)
                    // Set the media item to be played.
                    owner.exoPlayer!!.setMediaItem(mediaItem)
                    // Prepare the player.
                    owner.exoPlayer!!.prepare()
                    // Start the playback.
                    owner.exoPlayer!!.play()
                    owner.exoPlayer!!.playWhenReady = true
                    // The channel name from the response drives the search query and the
                    // restriction check, and the response id is saved as the last channel.
                    owner.currentChannelName = resource.data!!.name!!
                    owner.mainActivity.setSearchQuery(owner.currentChannelName)
                    owner.checkRestrict(owner.currentChannelName)
                    owner.viewModel.saveLastChannel(resource.data!!.id)
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    Log.i("PlayerFragment", resource.message.toString())
                    // Every non-success status marks the network as out, and retryReconnection
                    // runs only while shouldStopRetry is false.
                    owner.refreshToken(owner.tokenRenewTime)
                    owner.isNetWorkOut = true
                    if (!owner.shouldStopRetry) {
                        owner.retryReconnection()
                    }
                }
            }
        }
    }
}
