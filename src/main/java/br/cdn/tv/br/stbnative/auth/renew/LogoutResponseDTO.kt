package br.cdn.tv.br.stbnative.auth.renew

import androidx.annotation.Keep

/**
 * Represents the response from a logout API request.
 *
 * Contains the id returned by the request.
 */
@Keep
data class LogoutResponseDTO(
    val id: Int? = 0
)
