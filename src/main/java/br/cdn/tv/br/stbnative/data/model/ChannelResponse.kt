/*
 * Describes one channel with its number, media fields and the ids of its categories.
 */
package br.cdn.tv.br.stbnative.data.model

import java.io.Serializable

/**
 * Only logo, poster and hls are nullable; every other field must be present.
 */
data class ChannelResponse(
    val id: Long,
    val gid: String,
    val uid: String,
    val name: String,
    val tvgid: String,
    val number: Long,
    val logo: String?,
    val poster: String?,
    val hls: String?,
    val dash: String,
    val guide: String,
    val rating: Long,
    val aonly: Boolean,
    val categories: List<Long>,
) : Serializable
