/*
 * Holds one category with its channels; Serializable, as its nested ChannelResponse items are too.
 */
package br.cdn.tv.br.stbnative.data.model

import java.io.Serializable

data class CategoriesResponse(
    val id: Long,
    val name: String,
    val rating: Long,
    val favicon: String,
    val channels: List<ChannelResponse>,
) : Serializable
