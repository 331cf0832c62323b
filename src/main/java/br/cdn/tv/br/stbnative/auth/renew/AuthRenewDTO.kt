package br.cdn.tv.br.stbnative.auth.renew

import androidx.annotation.Keep

/**
 * Data Transfer Object used for renewing authentication tokens.
 */
@Keep
data class AuthRenewDTO(val token: String)
