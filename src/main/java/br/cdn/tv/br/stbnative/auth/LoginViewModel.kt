package br.cdn.tv.br.stbnative.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.data.repositories.AuthRepository
import br.cdn.tv.br.stbnative.presentation.util.LoadStateData
import br.cdn.tv.br.stbnative.util.Resource
import br.cdn.tv.br.stbnative.utils.ResultState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import br.cdn.tv.br.stbnative.utils.NetworkState

/**
 * ViewModel responsible for managing user authentication and token renewal logic.
 * It interacts with the AuthRepository to handle login requests and token refresh operations.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(private val authRepository: AuthRepository) : ViewModel() {

    // StateFlow to hold and update the UI state
    private var _uiState =
        MutableStateFlow<LoadStateData<AuthRenewResponseDTO>?>(null)
    /**
     * Exposed as the mutable flow itself, so outside code can also write to it, unlike the other
     * two states.
     */
    val uiState = _uiState

    // StateFlow to hold the network state
    private val _networkState =
        MutableStateFlow<NetworkState>(NetworkState.Idle)
    val networkState: StateFlow<NetworkState> = _networkState.asStateFlow()

    // StateFlow to hold the authentication token renewal result
    private val _authRenew =
        MutableStateFlow<ResultState<AuthRenewResponseDTO>?>(null)
    val authRenew: StateFlow<ResultState<AuthRenewResponseDTO>?> = _authRenew.asStateFlow()

    /**
     * Initiates the login process by sending credentials to the authentication repository and
     * collecting the network state updates in the `_networkState` StateFlow.
     *
     * @param authDTO Data transfer object containing authentication credentials.
     */
    fun processLogin(authDTO: AuthDTO) {
        viewModelScope.launch {
            // Every state emitted by the wrapped call, including intermediate ones, overwrites
            // networkState in order; only the latest is kept.
            authRepository.handleApiCallFlow { authRepository.authenticate(authDTO) }
                .collect { result -> _networkState.value = result }
        }
    }

    /**
     * Renews the authentication token using the given token and publishes the outcome to [authRenew].
     *
     * @param token The token used to request a renewal.
     * @return The result of emitting the outcome to [authRenew].
     */
    fun refreshToken(token: String): Boolean = runBlocking {
        // Blocks the calling thread until the renewal returns, so the caller gets a Boolean back
        // synchronously; it must not be called from the main thread without accepting that stall.
        when (val data = authRepository.renewToken(token)) {
            is Resource.Error -> _authRenew.tryEmit(ResultState.Error(Exception(data.message)))
            is Resource.Loading -> _authRenew.tryEmit(ResultState.Loading)
            is Resource.Success -> {
                data.data.let { renewedToken ->
                    if (renewedToken != null) {
                        // tryEmit on a MutableStateFlow always succeeds and replaces the value, so
                        // the returned Boolean is true on every branch.
                        _authRenew.tryEmit(ResultState.Success(renewedToken))
                    } else {
                        // A success carrying no payload is reported as an error so observers never
                        // receive a null token.
                        _authRenew.tryEmit(ResultState.Error(Exception(data.message)))
                    }
                }
            }
        }
    }
}
