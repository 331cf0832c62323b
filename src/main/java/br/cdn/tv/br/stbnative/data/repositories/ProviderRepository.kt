/*
 * Wraps the providers API call in a Resource, so callers get data or an error value instead of an
 * exception.
 */
package br.cdn.tv.br.stbnative.data.repositories

import br.cdn.tv.br.stbnative.data.remote.ProvidersApi
import br.cdn.tv.br.stbnative.data.remote.responses.Provider
import br.cdn.tv.br.stbnative.util.Resource

class ProviderRepository(
    private val api: ProvidersApi
) {
    suspend fun getAll(): Resource<List<Provider>> {
        return try {
            val response = api.getAll()
            Resource.Success(response)
        } catch (e: Exception){
            // Every Exception from the call ends here with one fixed message, so the cause is not
            // passed on.
            Resource.Error("An unknown error occured.")
        }
    }

}
