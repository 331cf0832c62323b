/*
 * Holds a themed, titled list of VODs; it is Serializable, and toJson builds a fresh mapper on
 * every call.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.io.Serializable

@Keep
data class CategoryDTO(
    val theme: String,
    val title: String,
    val vods: List<VodDTO>,
) : Serializable {

    // Serializes this category with a Kotlin-aware Jackson mapper
    fun toJson(): String = jacksonObjectMapper().writeValueAsString(this)
}
