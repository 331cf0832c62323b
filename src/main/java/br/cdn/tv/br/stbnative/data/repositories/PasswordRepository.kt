/*
 * Adult-password calls that catch every exception and report it as a generic Resource.Error.
 * changeAdultPassword returns its result directly, while getParPass emits one value per
 * collection.
 */
package br.cdn.tv.br.stbnative.data.repositories

import br.cdn.tv.br.stbnative.auth.renew.AdultPasswordDTO
import br.cdn.tv.br.stbnative.data.remote.PasswordApi
import br.cdn.tv.br.stbnative.data.remote.responses.SelfAccount
import br.cdn.tv.br.stbnative.util.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PasswordRepository(private val api: PasswordApi) {

    suspend fun changeAdultPassword(parpass: String, token: String): Resource<Unit> {
        return try {
            // The reply is ignored, so Success only means the call did not throw.
            api.changeAdultPassword(AdultPasswordDTO(parpass), token)
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error("An unknown error occured.")
        }
    }

    /**
     * This is a cold flow, so each collection fetches the account again.
     */
    fun getParPass(token: String): Flow<Resource<SelfAccount>> = flow {
        emit(
            try {
                Resource.Success(api.getPassword(token))
            } catch (e: Exception) {
                Resource.Error("An unknown error occured.")
            }
        )
    }
}
