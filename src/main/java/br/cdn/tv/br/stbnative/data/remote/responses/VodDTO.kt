/*
 * Response model whose fields are all non-null and which is Serializable; title and duration each
 * appear twice, under camelCase and snake_case names.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VodDTO(
    val episodeNumber: String,
    val idMultimedia: Int,
    val multimediaTitle: String,
    val name: String,
    val portugueseTitle: String,
    val portuguese_title: String,
    val seasonNumber: String,
    val selling: Boolean,
    val time: String,
    val videoDuration: String,
    val video_duration: String,
) : Serializable
