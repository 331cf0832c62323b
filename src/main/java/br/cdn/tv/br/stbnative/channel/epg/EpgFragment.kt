package br.cdn.tv.br.stbnative.channel.epg

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import adapters.ItemClickListener
import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.channel.ChannelData
import cyneren.NoChannelsError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import model.Channel
import model.Schedule

/**
 * The full program guide of all channels. Choosing a channel, or one of its programmes, has the
 * player zap to it and closes the guide; back closes it too.
 */
@AndroidEntryPoint
class EpgFragment : Hilt_EpgFragment() {

    private val viewModel: EpgViewModel by viewModels()
    private var channels: List<ChannelData> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guide's container lies under the player in activity_main; it comes to the top.
        (view.parent as View).bringToFront()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                close()
            }
        })
        // A second load while one is still running returns at once, so a recreated view does not
        // start a parallel fetch.
        viewModel.load(requireContext())
        viewLifecycleOwner.lifecycleScope.launch {
            // guide starts as null, so nothing is drawn before the first full load. Collecting on
            // the view lifecycle stops when the view is destroyed.
            viewModel.guide.filterNotNull().collect { (channels, programs) ->
                this@EpgFragment.channels = channels
                // The list is stored before this check, so play() always matches against what is
                // on screen.
                if (channels.isEmpty()) {
                    setError(NoChannelsError())
                    return@collect
                }
                // Keys are channel ids as strings, the same form used for Channel.id and
                // Schedule.channelId below.
                val schedules = programs.entries.associate { (id, list) ->
                    id.toString() to list.map { Schedule(id.toString(), it.start.time, it.stop.time, it.title) }
                }
                // The last played channel is selected; indexOfFirst gives -1 when it is not
                // listed, and maxOf turns that into row 0.
                setData(
                    channels.map { Channel(it.id.toString(), "${it.number} ${it.name}") },
                    schedules,
                    viewModel.start,
                    viewModel.end,
                    maxOf(0, channels.indexOfFirst { it.id == viewModel.lastChannelId })
                )
            }
        }
    }

    override fun onScheduleClicked(schedule: Schedule) {
        play(schedule.channelId)
    }

    override fun onChannelClicked(channel: Channel) {
        play(channel.id)
    }

    /**
     * The player in R.id.player zaps as for a click in the drawer's channel list.
     */
    private fun play(channelId: String) {
        val index = channels.indexOfFirst { it.id.toString() == channelId }
        // An id not in the current list does nothing, and the guide stays open.
        if (index < 0) return
        (parentFragmentManager.findFragmentById(R.id.player) as? ItemClickListener)
            ?.onItemClick(channels[index], index)
        // The guide closes even when no fragment in R.id.player implements ItemClickListener.
        close()
    }

    private fun close() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
