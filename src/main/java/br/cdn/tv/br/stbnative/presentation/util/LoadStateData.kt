package br.cdn.tv.br.stbnative.presentation.util

/**
 * Outcome of a request that returns data.
 */
sealed class LoadStateData<out T> {
    /**
     * Loading and Error use Nothing so they fit any LoadStateData<T>. Error's message may be null.
     */
    object Loading : LoadStateData<Nothing>()
    data class Success<T>(val data: T) : LoadStateData<T>()
    data class Error(val message: String?) : LoadStateData<Nothing>()
}
