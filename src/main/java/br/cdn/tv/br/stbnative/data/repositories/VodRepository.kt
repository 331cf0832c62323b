/*
 * Fetches VOD metadata for an email, name and token and wraps it in a Resource; a failed call and
 * an empty body both end as the same Error.
 */
package br.cdn.tv.br.stbnative.data.repositories

import br.cdn.tv.br.stbnative.data.remote.VodApi
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.util.Resource
import javax.inject.Inject

class VodRepository @Inject constructor(
   private val api: VodApi
) {

    suspend fun getMetadata(
        email: String,
        vodName: String,
        token: String
    ): Resource<VODFullInfo> {
        return try {
            val response = api.metadata(email, vodName, token)
            // A null body is thrown on purpose so it falls into the catch below rather than
            // needing its own error path.
            response.body()
                ?.let {
                    Resource.Success(it)
                } ?: throw Exception()

        } catch (e: Exception) {
            Resource.Error("An unknown error occured.")
        }
    }
}
