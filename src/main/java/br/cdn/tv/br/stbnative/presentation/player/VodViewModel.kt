/*
 * Holds the state a player screen reads: a nullable VodState published read-only as vod, a
 * noNextEpisode flag, three plain fields and a playerEvents stream. requestAccess starts
 * NextEpisodeLoader in viewModelScope and hands it this view model with the email, name and token,
 * so the loader can reach the public mutable flows and fields, and the run is cancelled when the
 * view model is cleared.
 */
package br.cdn.tv.br.stbnative.presentation.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.playback.tasks.NextEpisodeLoader
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.repositories.VodRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The next episode offered by NextEpisodeLoader.
 */
typealias VodState = VODFullInfo

@HiltViewModel
class VodViewModel @Inject constructor(
    val repository: VodRepository
) : ViewModel() {

    /**
     * Starts as null, so collectors of vod see null until something assigns mutableVod, which is
     * public and writable from outside.
     */
    val mutableVod   = MutableStateFlow<VodState?>(null)
    val vod: StateFlow<VodState?> = mutableVod.asStateFlow()

    val mutableNoNextEpisode = MutableStateFlow(false)
    val noNextEpisode: StateFlow<Boolean> = mutableNoNextEpisode.asStateFlow()

    var searchNextSeason = false
    /**
     * Title of the next episode, shown by the player when it starts.
     */
    var vodTitle   = ""
    var matchedSeasonKey = ""

    /**
     * Events that end the player (collectPlayerEvents).
     */
    enum class PlayerEvent { Exit, TokenFinish, TokenRefreshFail, SessionStop }

    /**
     * With no replay, events emitted while nobody collects are lost; the single extra slot lets
     * tryEmit succeed once while a collector is still busy.
     */
    val playerEvents = MutableSharedFlow<PlayerEvent>(extraBufferCapacity = 1)

    /**
     * Each call launches a separate loader, so repeated calls can run concurrently.
     */
    fun requestAccess(email: String, vodName: String, token: String) {
        viewModelScope.launch {
            NextEpisodeLoader(this@VodViewModel, email, vodName, token).load()
        }
    }

}
