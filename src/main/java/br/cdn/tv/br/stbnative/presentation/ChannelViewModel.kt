/*
 * Hilt view model that holds channel and category data for the screens, exposing each mutable flow
 * as a read-only StateFlow or SharedFlow. loadChannels passes this view model and a token to
 * ChannelLoader and suspends until its load returns. The lists and flows for channels, categories
 * and errors are public so code outside the class can write into them. channelsState and
 * channelListState carry data from one screen to another.
 */
package br.cdn.tv.br.stbnative.presentation

import androidx.lifecycle.ViewModel
import app.detail.tasks.ChannelLoader
import br.cdn.tv.br.stbnative.channel.ChannelData
import br.cdn.tv.br.stbnative.channel.data.Categories
import br.cdn.tv.br.stbnative.data.repositories.ChannelRepository
import br.cdn.tv.br.stbnative.utils.ResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import state.ChannelUiState

@HiltViewModel
class ChannelViewModel @Inject constructor(
    val repository: ChannelRepository,
    resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Starts from the ChannelUiState object itself, the same start value as _status.
     */
    private val _uiState = MutableStateFlow<ChannelUiState>(ChannelUiState)
    val uiState = _uiState.asStateFlow()

    private val _status = MutableStateFlow<ChannelUiState>(ChannelUiState)
    val status = _status.asStateFlow()

    /**
     * replay = 1 keeps the last emitted event, so a collector that subscribes later still receives
     * it.
     */
    private val _events = MutableSharedFlow<ChannelUiState>(replay = 1)
    val events = _events.asSharedFlow()

    private val channelList = mutableListOf<Any>()
    private val favoriteList = mutableListOf<Any>()

    /**
     * Filled by CategoriesCollector; the flows below republish these same list instances.
     */
    val channelsList = mutableListOf<ChannelData>()
    val categoriesList = mutableListOf<Categories>()

    val channelsFlow = MutableStateFlow<List<ChannelData>>(emptyList())
    val channels = channelsFlow.asStateFlow()

    val categoriesFlow = MutableStateFlow<List<Categories>>(emptyList())
    val categories = categoriesFlow.asStateFlow()
    /**
     * Not a new flow: the same StateFlow instance as categories under a second name.
     */
    val channelListFlow = categories

    /**
     * Starts as false, so no error is reported until something sets it.
     */
    val errorFlow = MutableStateFlow(false)

    /**
     * Channels and categories handed over by the screen that loaded them (LoginFragment) to the
     * activity's view model, for the player.
     */
    val channelsState = MutableStateFlow<List<ChannelData>>(emptyList())
    val channelListState = MutableStateFlow<List<Categories>>(emptyList())

    /**
     * Nothing is returned; the outcome is visible only through the flows and lists that the loader
     * fills.
     */
    suspend fun loadChannels(token: String) {
        ChannelLoader(this, token).load()
    }
}
