/*
 * Folds the suspend channel lookup into a Resource, so exceptions stay inside this class.
 */
package br.cdn.tv.br.stbnative.channel

import android.content.Context
import android.content.SharedPreferences
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.utils.Resource

/**
 * Wraps ChannelClient at the configured base URL; errors carry the HTTP code as their message.
 */
class ChannelService(context: Context, pref: SharedPreferences) {
    private val client: ChannelClient = AppModule.provideChannelClient(pref, context)

    suspend fun find(token: String, id: Int): Resource<ChannelDTO> {
        return try {
            val response = client.find(id, token)
            if (response.isSuccessful) {
                Resource.success(response.body())
            } else {
                // A 404 answer becomes an error whose message is "404", with null data.
                Resource.error(response.code().toString(), null)
            }
        } catch (e: Exception) {
            // Any exception, such as a network failure, gives a fixed message in place of a code.
            Resource.error("Ocorreu um erro inesperado!", null)
        }
    }
}
