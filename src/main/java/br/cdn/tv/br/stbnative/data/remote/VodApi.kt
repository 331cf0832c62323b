/*
 * Declares Retrofit calls for one VOD's metadata and a free-text VOD search, each sent with the t
 * token.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.SearchDTO
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VodApi {

    @GET("/app/metadata/{email}/1/{name}")
    suspend fun metadata(
        @Path("email") email: String,
        @Path("name") name: String,
        @Query("t") token: String
    ): Response<VODFullInfo>


    /**
     * Retrofit percent-encodes the search text into a single path segment.
     */
    @GET("/app/search/{search}")
    suspend fun searchVod(
        @Path("search") search: String,
        @Query("t") token: String
    ): SearchDTO


}
