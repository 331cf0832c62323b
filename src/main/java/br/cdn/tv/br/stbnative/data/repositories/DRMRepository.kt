/*
 * Loads DRM licences as a flow. It emits Loading first, then either Success with the fairplay,
 * playready and widevine values copied into LicenseData, or Error.
 */
package br.cdn.tv.br.stbnative.data.repositories

import br.cdn.tv.br.stbnative.data.model.LicenseData
import br.cdn.tv.br.stbnative.data.remote.DRMApi
import br.cdn.tv.br.stbnative.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DRMRepository @Inject constructor(
    private val api: DRMApi
) {

    /**
     * Emits Loading first, then the licences or an error.
     */
    fun getLicenses(token: String): Flow<Resource<LicenseData>> = flow {
        emit(Resource.Loading())
        val result = try {
            val response = api.getLicenses(token)
            Resource.Success(LicenseData(response.fairplay, response.playready, response.widevine))
        } catch (e: Exception) {
            // When the exception has no message, the generic text is used instead.
            Resource.Error<LicenseData>(e.message ?: "An unknown error occurred.")
        }
        emit(result)
    }
}
