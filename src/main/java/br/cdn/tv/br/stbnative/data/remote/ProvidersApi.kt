/*
 * Lists all providers without a token; with no leading slash the path resolves under the base
 * URL's path.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import retrofit2.http.GET

interface ProvidersApi {

    @GET("providers")
    suspend fun getAll(): List<Provider>

}
