/*
 * Request body for authenticate; @Keep stops shrinking from renaming or removing its fields.
 */
package br.cdn.tv.br.stbnative.auth

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class AuthDTO( val username : String, val password : String)
