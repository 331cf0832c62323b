/*
 * Declares Retrofit calls for channel categories and one channel's program guide, both authorized
 * by the t query token.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.data.model.EpgResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelApi {

    @GET("/categories")
    suspend fun allChannelsAndCategories(
        @Query("t") token: String
    ): List<CategoriesResponse>


    /**
     * Response keeps HTTP failures as values; start and stop pass through unchanged as query
     * strings.
     */
    @GET("/channels/{channelId}/guide")
    suspend fun guide(
        @Path("channelId") id: String,
        @Query("t") token: String,
        @Query("start") start: String,
        @Query("stop") stop: String
    ): Response<List<EpgResponse>>

}
