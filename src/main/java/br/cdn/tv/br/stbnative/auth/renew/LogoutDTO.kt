package br.cdn.tv.br.stbnative.auth.renew

import androidx.annotation.Keep

/**
 * Data Transfer Object used to send the logout request.
 *
 * @property token The current access token of the user.
 * @property rtoken The refresh token of the user.
 */
@Keep
data class LogoutDTO(
    val token: String,
    val rtoken: String
)
