/*
 * Carries a single integer time value under the JSON key time.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateWatchingTime(
    @SerializedName("time")
    val time: Int
)
