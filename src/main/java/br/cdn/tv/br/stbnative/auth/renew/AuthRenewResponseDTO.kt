package br.cdn.tv.br.stbnative.auth.renew

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response Data Transfer Object returned by an authentication renewal.
 */
@Keep
data class AuthRenewResponseDTO(
    @SerializedName("economic") val economic: Boolean,
    @SerializedName("expire") val expire: Int,
    @SerializedName("lifetime") val lifetime: Int,
    @SerializedName("parental") val parental: String,
    @SerializedName("parpass") val parpass: String,
    @SerializedName("rating") val rating: Int,
    @SerializedName("svod") val svod: Boolean,
    @SerializedName("token") val token: String,
    @SerializedName("validated_email") val validatedEmail: Boolean
) : Serializable
