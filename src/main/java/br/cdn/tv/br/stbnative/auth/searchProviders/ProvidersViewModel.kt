/*
 * Loads all providers once, when the ViewModel is created, and exposes the result as a StateFlow
 * of view states that starts as Loading. The coroutine runs in viewModelScope, so it is cancelled
 * if the ViewModel is cleared before the repository answers.
 */
package br.cdn.tv.br.stbnative.auth.searchProviders

import br.cdn.tv.br.stbnative.presentation.util.ViewState.ErrorViewState
import br.cdn.tv.br.stbnative.presentation.util.ViewState.LoadingViewState
import br.cdn.tv.br.stbnative.presentation.util.ViewState.SuccessViewState

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.cdn.tv.br.stbnative.data.repositories.ProviderRepository
import br.cdn.tv.br.stbnative.presentation.util.ViewState
import br.cdn.tv.br.stbnative.util.Resource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@StabilityInferred(parameters = 0)
@HiltViewModel
class ProvidersViewModel @Inject constructor(
    private val providerRepository: ProviderRepository
) : ViewModel() {

    private var _providers = MutableStateFlow<ViewState>(LoadingViewState)
    val providers: StateFlow<ViewState> = _providers.asStateFlow()

    init {
        getAllProviders()
    }

    private suspend fun getProviders() = providerRepository.getAll()

    private fun getAllProviders() {
        viewModelScope.launch {
            // Turns the single repository result into one view state. A MutableStateFlow keeps
            // only the latest value, so tryEmit here always succeeds. An Error must carry a
            // message and a Success must carry data, because the !! operator throws when either is
            // null.
            when (val result = getProviders()) {
                is Resource.Error -> _providers.tryEmit(ErrorViewState(result.message!!))
                is Resource.Loading -> _providers.tryEmit(LoadingViewState)
                is Resource.Success -> _providers.tryEmit(SuccessViewState(result.data!!))
            }
        }
    }
}
