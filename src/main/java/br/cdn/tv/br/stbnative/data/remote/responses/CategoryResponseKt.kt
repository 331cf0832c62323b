/*
 * Copies a received category into the domain Categories type, passing each of the four fields
 * unchanged.
 */
@file:JvmName("CategoryResponseKt")

package br.cdn.tv.br.stbnative.data.remote.responses

import br.cdn.tv.br.stbnative.channel.data.Categories

fun CategoryResponse.toDomain(): Categories =
    Categories(id = id, name = name, rating = rating, favicon = favicon)
