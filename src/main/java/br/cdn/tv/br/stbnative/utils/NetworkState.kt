package br.cdn.tv.br.stbnative.utils

/**
 * State of a raw HTTP call (AuthRepository.handleApiCallFlow): Idle before any call, Loading, then
 * Success or one error per status class. The error cases are plain classes, so two equal outcomes
 * in a row are still emitted by a StateFlow.
 */
sealed class NetworkState {
    /**
     * Objects, so a repeated Idle or Loading is equal to the current value and a StateFlow drops
     * it.
     */
    object Idle : NetworkState()
    object Loading : NetworkState()
    /**
     * A plain class as well, so a second Success with equal data still counts as a new state. code
     * is the call's HTTP status.
     */
    class Success(val data: Any?, val code: Int) : NetworkState()
    class ServerError(val code: Int, val message: String) : NetworkState()
    class ApiError(val code: Int, val message: String) : NetworkState()
    class UnauthorizedError : NetworkState()
    class ForbiddenError : NetworkState()
    class NotFoundError : NetworkState()
    class TooManyRequestsError : NetworkState()
}
