/*
 * Wraps ChannelApi calls in cold flows that emit one value per collection. Nothing is requested
 * until a collector starts, and each new collection repeats the request.
 */
package br.cdn.tv.br.stbnative.data.repositories

import br.cdn.tv.br.stbnative.data.model.CategoriesResponse
import br.cdn.tv.br.stbnative.data.model.EpgResponse
import br.cdn.tv.br.stbnative.data.remote.ChannelApi
import br.cdn.tv.br.stbnative.util.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChannelRepository(
    private val api: ChannelApi
) {
    fun getAllChannelsAndCategories(token: String): Flow<Resource<List<CategoriesResponse>>> = flow {
        val result: Resource<List<CategoriesResponse>> = try {
            // Any exception from the call is reduced to one generic message; the cause is dropped.
            Resource.Success(api.allChannelsAndCategories(token))
        } catch (e: Exception) {
            Resource.Error("An unknown error occurred.")
        }
        emit(result)
    }

    /**
     * Emits the guide body, or null when the call fails or answers with an error code.
     */
    fun getGuideChannel(guideId: String, token: String, start: String, stop: String): Flow<List<EpgResponse>?> = flow {
        val programs = try {
            // body() is null for an error status, so a failed reply and an exception both emit
            // null.
            api.guide(guideId, token, start, stop).body()
        } catch (e: Exception) {
            null
        }
        emit(programs)
    }
}
