/*
 * Declares Retrofit suspend calls for logging in, renewing a token, confirming an email and
 * reading the signed-in account, passing the token as the t query parameter.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.auth.AuthDTO
import br.cdn.tv.br.stbnative.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    @POST("/auth")
    suspend fun authenticate(
        @Body authDto: AuthDTO
    ): Response<AuthResponseDTO>

    @POST("/email/confirmation")
    suspend fun validateEmail(
        @Query("email") email: String,
        @Query("t") token: String,
        @Query("lang") lang: String = "pt"
    )

    /**
     * Same endpoint as authenticate but returns the body directly, so a non-2xx reply throws
     * instead of returning.
     */
    @POST("/auth")
    suspend fun renewToken(
        @Body authRenewDTO: AuthRenewDTO
    ): AuthRenewResponseDTO


    @GET("/self/accounts")
    suspend fun selfAccount(
        @Query("t") token: String
    ): SelfAccount


}
