/*
 * Holds one category as received, with its numeric id stored as a Double.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

@Keep
data class CategoryResponse(
    val id: Double,
    val name: String,
    val rating: Int,
    val favicon: String?,
)
