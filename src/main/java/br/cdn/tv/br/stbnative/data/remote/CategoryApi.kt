/*
 * Fetches the category list with the session token; the Response wrapper leaves status checks to
 * the caller.
 */
package br.cdn.tv.br.stbnative.data.remote

import br.cdn.tv.br.stbnative.data.remote.responses.CategoryResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CategoryApi {

    @GET("/categories")
    suspend fun getCategories(
        @Query("t") token: String
    ): Response<List<CategoryResponse>>

}
