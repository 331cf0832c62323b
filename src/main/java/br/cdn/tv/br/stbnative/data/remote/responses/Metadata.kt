/*
 * Holds a content item's descriptive fields from a remote response, including its genre list and
 * nullable synopsis texts.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep

@Keep
data class Metadata(
    val ageRating: String,
    val audio: String,
    val boxOffice: String,
    val category: String,
    val episodeNumber: String,
    val id: Int,
    val originalLanguage: String,
    val genres: List<Genre>,
    val originalTitle: String,
    val portugueseTitle: String,
    val portugueseTitleEpisode: Any,
    val season: String,
    val synopsis: String?,
    val synopsisSummary: String?,
    val year: String
)
