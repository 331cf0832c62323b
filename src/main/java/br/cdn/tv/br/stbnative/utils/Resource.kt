/*
 * Result wrapper pairing a Status with optional data; success never carries a message, while error
 * always does.
 */
package br.cdn.tv.br.stbnative.utils

import androidx.annotation.Keep

@Keep
data class Resource<T>(val status: Status, val data: T?, val message: String?) {
    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(msg: String, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, msg)
        }
    }
}
