/*
 * Sealed loading state: Success always carries data, Loading may carry data, and only Error
 * carries a message.
 */
package br.cdn.tv.br.stbnative.util

import androidx.annotation.Keep

@Keep
sealed class Resource<T>( val data: T? = null,  val message: String? = null) {

    class Success<T>(data: T) : Resource<T>(data)

    class Loading<T>(data: T? = null) : Resource<T>(data)

    class Error<T>(message: String, data: T? = null) : Resource<T>(data, message)
}
