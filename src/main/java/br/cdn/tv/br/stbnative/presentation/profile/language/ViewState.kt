package br.cdn.tv.br.stbnative.presentation.profile.language

/**
 * Outcome of a language change.
 */
sealed class ViewState {
    /**
     * Objects, so every emission of a state is the same instance.
     */
    object Loading : ViewState()
    object Success : ViewState()
    object Fail : ViewState()
}
