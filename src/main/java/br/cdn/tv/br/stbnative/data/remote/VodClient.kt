/*
 * Declares Retrofit calls for VOD categories, watch-progress updates, purchase emails, rental
 * checks, metadata and search; most carry the session token as t, while sendEmail and
 * verifyVodInformation send none.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.data.remote.responses.SearchDTO
import br.cdn.tv.br.stbnative.data.remote.responses.UpdateWatchingTime
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface VodClient {

    @GET("/vod/categories/{email}/1")
    suspend fun all(
        @Path("email") email: String,
        @Query("t") token: String
    ): Response<List<CategoryDTO>>


    /**
     * Sends the watching position as the JSON body for the named VOD; a non-2xx reply throws.
     */
    @PUT("/profile-vod/{email}/1/vod/watching/{name}")
    suspend fun updateTime(
        @Path("email") email: String,
        @Path("name") name: String,
        @Query("t") token: String,
        @Body time: UpdateWatchingTime
    )

    /**
     * The query already fixed in the URL is kept, and the four annotated parameters are appended
     * after it.
     */
    @POST("/email/purchase?tbox=YOUR_TBOX_KEY&lang=pt")
    suspend fun sendEmail(
        @Query("providerUrl") providerName: String,
        @Query("user") userName: String,
        @Query("email") email: String,
        @Query("movie_name") vodName: String
    )

    /**
     * No leading slash, so it resolves under the base URL's path; the caller sees only success or
     * a thrown error.
     */
    @GET("accounts/tvod/{email}/{vodName}")
    suspend fun verifyVodInformation(
        @Path("email") email: String,
        @Path("vodName") vodName: String
    )

    @GET("/app/metadata/{email}/1/{name}")
    suspend fun metadata(
        @Path("email") email: String,
        @Path("name") name: String,
        @Query("t") token: String
    ): Response<VODFullInfo>

    @GET("/app/search/{search}")
    suspend fun searchVod(
        @Path("search") search: String,
        @Query("t") token: String
    ): SearchDTO


}
