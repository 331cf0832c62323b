package br.cdn.tv.br.stbnative.utils

/**
 * Outcome of a flow-backed request: Loading first, then Success with data or Error with the cause.
 */
sealed class ResultState<out T> {
    data class Success<T>(val data: T) : ResultState<T>()
    /**
     * Loading and Error use Nothing so they fit any ResultState<T>.
     */
    object Loading : ResultState<Nothing>()
    data class Error(val exception: Throwable) : ResultState<Nothing>()
}
