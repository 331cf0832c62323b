/*
 * Response body of authenticate, mapped by Gson through the SerializedName keys; @Keep stops
 * shrinking from renaming the fields those keys map to.
 */
package br.cdn.tv.br.stbnative.auth

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Fields are non-null Kotlin types, but Gson fills them reflectively, so a missing key can leave
 * null, 0 or false.
 */
@Keep
@StabilityInferred(parameters = 1)
data class AuthResponseDTO(
   @SerializedName("economic") val economic: Boolean,
   @SerializedName("email") val email: String,
   @SerializedName("expire") val expire: Int,
   @SerializedName("lifetime") val lifetime: Int,
   @SerializedName("name") val name: String,
   @SerializedName("parental") val parental: String,
   @SerializedName("parpass") val parpass: String,
   @SerializedName("rating") val rating: String,
   @SerializedName("rtoken") val rtoken: String,
   @SerializedName("svod") val svod: Boolean,
   @SerializedName("token") val token: String,
   @SerializedName("username") val username: String,
   @SerializedName("validated_email") val validatedEmail: Boolean,

)
