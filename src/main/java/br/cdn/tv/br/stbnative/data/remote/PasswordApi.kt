package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.auth.renew.AdultPasswordDTO
import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Reads and updates the account record that holds the adult password.
 */
interface PasswordApi {

    @GET("/self/accounts")
    suspend fun getPassword(
        @Query("t") token: String // Token de autenticação passado como parâmetro de query
    ): SelfAccount // Retorna a estrutura SelfAccount

    /**
     * Sends the new adult password in the body with no result; failures surface only as thrown
     * HTTP errors.
     */
    @PUT("/self/accounts")
    suspend fun changeAdultPassword(
        @Body parpass: AdultPasswordDTO,
        @Query("t") token: String
    )

}
