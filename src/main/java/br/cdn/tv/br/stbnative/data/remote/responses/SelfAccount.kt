/*
 * Models the account details returned by the remote service.
 */
package br.cdn.tv.br.stbnative.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelfAccount(
    @SerializedName("email")
    val email: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("username")
    val username: String,
    @SerializedName("parpass")
    val parpass: String,
    @SerializedName("validated_email")
    val validatedEmail: Boolean
)
