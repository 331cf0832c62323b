package br.cdn.tv.br.stbnative.presentation.util

/**
 * Outcome of a request that returns no data.
 */
sealed class LoadState {
    /**
     * Objects, so these states carry no data and compare by identity.
     */
    object Loading : LoadState()
    object Success : LoadState()
    object Error : LoadState()
}
