package br.cdn.tv.br.stbnative.data.repositories

import br.cdn.tv.br.stbnative.channel.data.Categories
import br.cdn.tv.br.stbnative.data.remote.CategoryApi
import br.cdn.tv.br.stbnative.data.remote.responses.toDomain
import br.cdn.tv.br.stbnative.util.Resource

class CategoryRepository(
    private val categoryApi: CategoryApi
) {
    suspend fun getCategories(token: String): Resource<List<Categories>> {
        return try {
            val response = categoryApi.getCategories(token)
            val body = response.body()
            // Both checks are needed: a successful reply can still carry a null body.
            if (response.isSuccessful && body != null) {
                Resource.Success(body.map { it.toDomain() })
            } else {
                Resource.Error("An unknown error occurred.")
            }
        } catch (e: Exception) {
            Resource.Error("An unknown error occurred.")
        }
    }
}
