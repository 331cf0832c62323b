/*
 * Sends a new adult-content password through the repository and exposes the outcome as a nullable
 * LoadState in a StateFlow. changePassword runs the suspend call in viewModelScope and maps each
 * Resource result to the matching LoadState. Null means there is no result to show, and resetState
 * returns to it.
 */
package br.cdn.tv.br.stbnative.presentation.profile.restrictAccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.data.repositories.PasswordRepository
import br.cdn.tv.br.stbnative.presentation.util.LoadState
import br.cdn.tv.br.stbnative.util.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AdultPasswordViewModel @Inject constructor(
    private val passwordRepository: PasswordRepository
) : ViewModel() {

    private var _adultPassword = MutableStateFlow<LoadState?>(null)
    val adultPassword: StateFlow<LoadState?> = _adultPassword.asStateFlow()

    private suspend fun changeAdultPassword(parpass: String, token: String): Resource<Unit> {
        return passwordRepository.changeAdultPassword(parpass, token)
    }

    fun changePassword(parpass: String, token: String) {
        viewModelScope.launch {
            // This runs only after the repository call returns, so Loading appears only if the
            // repository returns it. tryEmit on a StateFlow never fails.
            when (val result = changeAdultPassword(parpass, token)) {
                is Resource.Success -> { _adultPassword.tryEmit(LoadState.Success) }
                is Resource.Error -> { _adultPassword.tryEmit(LoadState.Error) }
                is Resource.Loading -> { _adultPassword.tryEmit(LoadState.Loading) }
            }
        }
    }

    /**
     * StateFlow skips equal values, so clearing to null lets a later identical result reach
     * collectors again.
     */
    fun resetState() { _adultPassword.value = null }
}
