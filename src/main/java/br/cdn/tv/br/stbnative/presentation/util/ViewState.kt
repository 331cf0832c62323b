package br.cdn.tv.br.stbnative.presentation.util

import br.cdn.tv.br.stbnative.data.remote.responses.Provider

/**
 * State of the provider list: loading, the loaded providers, or the error message.
 */
sealed class ViewState {
    object LoadingViewState : ViewState()
    data class SuccessViewState(val data: List<Provider>) : ViewState()
    /**
     * Here the message is non-null, unlike LoadStateData.Error.
     */
    data class ErrorViewState(val message: String) : ViewState()
}
