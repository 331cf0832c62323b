package br.cdn.tv.br.stbnative.presentation.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.data.repositories.VodRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class VodViewModel @Inject constructor(
    private val repository: VodRepository
) : ViewModel() {

    /**
     * Holds null until a VOD state is published, so observers must treat null as nothing loaded
     * yet.
     */
    private val mutableVod   = MutableStateFlow<VodState?>(null)
    val vod: StateFlow<VodState?> = mutableVod.asStateFlow()

    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    private var initialized = false
    private var lastEmail   = ""
    private var lastPassword = ""

    /**
     * The launched coroutine is tied to viewModelScope and is cancelled when this ViewModel is
     * cleared.
     */
    fun requestAccess(email: String, scheduledAt: String?, title: String?) {
        viewModelScope.launch {
        }
    }

}
