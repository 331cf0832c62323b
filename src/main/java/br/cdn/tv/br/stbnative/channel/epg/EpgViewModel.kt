/*
 * Builds the data for the full guide. load() fetches all categories and flattens their channels
 * into one list without repeats. It then asks for each channel's programmes over the window from
 * start to end in parallel, and publishes the channels and programmes together in guide. The
 * window is fixed when the view model is made, so it stays the same across loads; the loading flag
 * turns any call made while a load is running into a no-op.
 */
package br.cdn.tv.br.stbnative.channel.epg

import android.content.Context
import android.content.SharedPreferences
import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.channel.ChannelData
import br.cdn.tv.br.stbnative.channel.data.Program
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository
import br.cdn.tv.br.stbnative.utils.Common
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Loads every channel (GET /categories) and, for each, its programmes over the guide's range
 * (GET /channels/{guide}/guide). guide holds both once all have answered.
 */
@HiltViewModel
class EpgViewModel @Inject constructor(
    private val pref: SharedPreferences
) : ViewModel() {

    /**
     * Null until the first load finishes; EpgFragment drops that null with filterNotNull.
     */
    private val _guide = MutableStateFlow<Pair<List<ChannelData>, Map<Int, List<Program>>>?>(null)
    val guide = _guide.asStateFlow()

    /** The range shown: from the hour before now, GUIDE_HOURS long. */
    val start: Long = Calendar.getInstance().apply {
        // Rounded down to the hour: at 14:37, start is 13:00 and end is 01:00 the next day.
        add(Calendar.HOUR_OF_DAY, -1)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    val end: Long = start + GUIDE_HOURS * DateUtils.HOUR_IN_MILLIS

    private var loading = false

    /** The id of the channel last played (saved by the player), or 0. */
    val lastChannelId: Int
        get() = pref.getInt("idLastChannel", 0)

    fun load(context: Context) {
        // A call made while a load is running returns at once, so the fragment's view can be
        // recreated without starting a second fetch.
        if (loading) return
        loading = true
        val repository = ChannelRepository(AppModule.provideChannelApiEpg(pref, context))
        // Gson yields null for an empty string, so without "userData" the plain "token" preference
        // is used, and an empty token when that is missing too.
        val userData = Gson().fromJson(pref.getString("userData", ""), AuthRenewResponseDTO::class.java)
        val token = userData?.token ?: pref.getString("token", "") ?: ""
        val format = SimpleDateFormat(GUIDE_DATE_FORMAT, Locale.US)
        val from = format.format(Date(start))
        val to = format.format(Date(end))

        viewModelScope.launch {
            val channels = mutableListOf<ChannelData>()
            // The whole flow is collected before any guide request, so channels from every emitted
            // Resource are in the list first; contains compares whole data objects, so only fully
            // equal entries count as repeats.
            repository.getAllChannelsAndCategories(token).collect { resource ->
                resource.data?.forEach { category ->
                    category.channels.forEach { channel ->
                        val channelData = ChannelData(
                            channel.aonly, channel.categories, channel.guide, channel.hls, channel.dash,
                            channel.id.toInt(), channel.logo ?: "", channel.name, channel.number,
                            channel.poster ?: "", channel.rating.toInt()
                        )
                        // A channel listed in several categories is shown once.
                        if (!channels.contains(channelData)) channels.add(channelData)
                    }
                }
            }
            // One async per channel, all started together, and awaitAll waits for every one before
            // anything is published.
            val programs = channels.map { channel ->
                async {
                    // Only a guide flow's first emission is used; a flow that emits nothing gives
                    // an empty list.
                    val list = repository.getGuideChannel(channel.guide, token, from, to).firstOrNull()
                        .orEmpty()
                        .mapNotNull {
                            // Programmes whose start or stop can't be parsed are dropped, while
                            // the rest of that channel's list is kept.
                            val programStart = Common.getDateFromString(it.start) ?: return@mapNotNull null
                            val programStop = Common.getDateFromString(it.stop) ?: return@mapNotNull null
                            // A programme with no title shows "-".
                            Program(programStart, programStop, it.title ?: "-")
                        }
                    // Keyed by channel id rather than guide, which matches the ids EpgFragment
                    // uses for its schedules.
                    channel.id to list
                }
            }.awaitAll().toMap()
            // Channels and programmes are set in one assignment, so collectors see them together.
            _guide.value = Pair(channels, programs)
            // Reset only after publishing, so a later load can run again.
            loading = false
        }
    }

    companion object {
        const val GUIDE_DATE_FORMAT = "yyyyMMddHHmmss Z"
        private const val GUIDE_HOURS = 12
    }
}
