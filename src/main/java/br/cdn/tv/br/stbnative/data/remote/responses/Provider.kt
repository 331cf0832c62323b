/*
 * Describes a named provider by its edge and optional origin.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Implementing Serializable lets instances travel through Java serialization.
 */
@Keep
data class Provider(
    val edge: String,
    val origin: String?,
    val name: String
) : Serializable
