/*
 * Retrofit interface for the /auth endpoint: each call suspends and returns the raw Response, so
 * callers must check the status code and a possibly null body themselves.
 */
package br.cdn.tv.br.stbnative.auth

import br.cdn.tv.br.stbnative.auth.renew.AuthRenewDTO
import br.cdn.tv.br.stbnative.auth.renew.AuthRenewResponseDTO
import br.cdn.tv.br.stbnative.auth.renew.LogoutDTO
import br.cdn.tv.br.stbnative.auth.renew.LogoutResponseDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthClient {

    @POST("/auth")
    suspend fun authenticate(@Body authDto: AuthDTO): Response<AuthResponseDTO>

    /**
     * Logout uses PUT on /auth, while authenticate and refreshToken both POST there, differing
     * only in body type.
     */
    @PUT("/auth")
    suspend fun logout(@Body logout: LogoutDTO): Response<LogoutResponseDTO>

    @POST("/auth")
    suspend fun refreshToken(@Body authRenewDTO: AuthRenewDTO): Response<AuthRenewResponseDTO>
}
