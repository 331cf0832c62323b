package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

/**
 * One genre of a title; only its name is shown.
 */
@Keep
data class Genre(
    val name: String
)
