/*
 * Serializable category record with an optional favicon, kept by @Keep.
 */
package br.cdn.tv.br.stbnative.channel.data

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Categories(
    val id: Double,
    val name: String,
    val rating: Int,
    val favicon: String?
) : Serializable
