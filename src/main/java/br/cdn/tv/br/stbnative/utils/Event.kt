/*
 * Immutable holder for a single key code, compared by value.
 */
package br.cdn.tv.br.stbnative.utils

import androidx.annotation.Keep

@Keep
data class Event (val keyCode: Int)
