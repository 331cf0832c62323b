package br.cdn.tv.br.stbnative.auth

import android.content.Context
import android.content.SharedPreferences
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.auth.renew.LogoutDTO
import br.cdn.tv.br.stbnative.auth.renew.LogoutResponseDTO
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.Resource
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import retrofit2.Response

/**
 * Token renewal and logout over [AuthClient], at the configured base URL. An HTTP error carries
 * its status code as the message ("403", "429" …); any exception gives "Ocorreu um erro inesperado!".
 */
class AuthService(private val context: Context, private val pref: SharedPreferences) {

    /**
     * A client is built on each call, so the base URL is read again for every request.
     */
    private fun client(): AuthClient =
        AppModule.retrofit(Config(context, pref).get(PropertiesEnum.BASE_URL)).create(AuthClient::class.java)

    /**
     * Renews the token; when the server refuses the refresh token, the stored session is dropped
     * so the next start goes to login.
     */
    suspend fun refreshToken(rtoken: String?): Resource<AuthRenewResponseDTO> {
        val result = refreshTokenWithoutRemoveFields(rtoken)
        // Any HTTP error code, 5xx included, drops the session; an exception (UNEXPECTED_ERROR)
        // keeps it, so a later retry can still use the refresh token.
        if (result.message != null && result.message != UNEXPECTED_ERROR) {
            pref.edit().remove("token").remove("rtoken").remove("userData").apply()
        }
        return result
    }

    suspend fun refreshTokenWithoutRemoveFields(rtoken: String?): Resource<AuthRenewResponseDTO> =
        call { client().refreshToken(AuthRenewDTO(rtoken ?: "")) }

    suspend fun logout(token: String, rtoken: String): Resource<LogoutResponseDTO> =
        call { client().logout(LogoutDTO(token, rtoken)) }

    private suspend fun <T> call(request: suspend () -> Response<T>): Resource<T> {
        return try {
            val response = request()
            val body = response.body()
            // A 2xx reply with no body still counts as an error and carries its code, e.g. "204".
            if (response.isSuccessful && body != null) {
                Resource.success(body)
            } else {
                Resource.error(response.code().toString(), null)
            }
        } catch (e: Exception) {
            Resource.error(UNEXPECTED_ERROR, null)
        }
    }

    companion object {
        const val UNEXPECTED_ERROR = "Ocorreu um erro inesperado!"
    }
}
