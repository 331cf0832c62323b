/*
 * Retrofit endpoint that fetches one channel's detail by id, passing the session token as query t.
 */
package br.cdn.tv.br.stbnative.channel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelClient {

    @GET("/channels/{id}")
    suspend fun find(
        @Path("id") id: Int,
        @Query("t") token: String
    ): Response<ChannelDTO>
}
