package br.cdn.tv.br.stbnative.data.repositories

import android.content.SharedPreferences
import br.cdn.tv.br.stbnative.auth.AuthResponseDTO
import br.cdn.tv.br.stbnative.data.di.AppModule
import br.cdn.tv.br.stbnative.data.remote.VodClient
import br.cdn.tv.br.stbnative.data.remote.responses.CategoryDTO
import br.cdn.tv.br.stbnative.data.remote.responses.UpdateWatchingTime
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.remote.responses.VodSearchDTO
import br.cdn.tv.br.stbnative.util.Config
import br.cdn.tv.br.stbnative.utils.Resource
import br.cdn.tv.br.stbnative.utils.config.PropertiesEnum
import com.google.gson.GsonBuilder

/**
 * VOD calls for the screens: each one reads the user's e-mail and token from the preferences at
 * call time and returns a Resource in place of throwing.
 */
class VodService(
    private val config: Config,
    private val pref: SharedPreferences
) {

    /**
     * Built on first use. The base URL read then stays for the life of this service, even if the
     * stored one changes.
     */
    private val client: VodClient by lazy {
        // Retrofit needs a trailing slash so the relative accounts/tvod path keeps the base path.
        val baseUrl = config.get(PropertiesEnum.BASE_URL).let { if (it.endsWith("/")) it else "$it/" }
        AppModule.retrofit(baseUrl).create(VodClient::class.java)
    }

    /**
     * Empty when no e-mail is stored; the calls then go out with an empty e-mail instead of
     * failing.
     */
    private val email: String
        get() = pref.getString("email", "") ?: ""

    /**
     * The player stores a renewed token under "token"; otherwise it is the one saved in userData.
     */
    private val token: String
        get() = pref.getString("token", null)?.takeIf { it.isNotEmpty() }
            ?: GsonBuilder().create().fromJson(pref.getString("userData", ""), AuthResponseDTO::class.java)?.token
            ?: ""

    suspend fun all(): Resource<List<CategoryDTO>> {
        return try {
            // A reply without a body becomes an error naming its code, for example "HTTP 404".
            val response = client.all(email, token)
            response.body()?.let { Resource.success(it) } ?: Resource.error("HTTP ${response.code()}", null)
        } catch (e: Exception) {
            Resource.error(e.message ?: "An unknown error occurred.", null)
        }
    }

    suspend fun vodMetadata(name: String): Resource<VODFullInfo> {
        return try {
            val response = client.metadata(email, name, token)
            response.body()?.let { Resource.success(it) } ?: Resource.error("HTTP ${response.code()}", null)
        } catch (e: Exception) {
            Resource.error(e.message ?: "An unknown error occurred.", null)
        }
    }

    /**
     * SUCCESS only when the server answers 2xx; an HTTP error means the title is not bought.
     */
    suspend fun verifyVodBought(name: String): Resource<Unit> {
        return try {
            // Unlike the other calls, this one sends no token.
            client.verifyVodInformation(email, name)
            Resource.success(Unit)
        } catch (e: Exception) {
            Resource.error(e.message ?: "An unknown error occurred.", null)
        }
    }

    suspend fun sendEmail(name: String): Resource<Unit> {
        return try {
            // The provider's base URL goes into the request as an argument; it is not the address
            // being called.
            val providerUrl = config.get(PropertiesEnum.BASE_URL)
            client.sendEmail(providerUrl, pref.getString("userName", "") ?: "", email, name)
            Resource.success(Unit)
        } catch (e: Exception) {
            Resource.error(e.message ?: "An unknown error occurred.", null)
        }
    }

    suspend fun updateTime(name: String, seconds: Int): Resource<Unit> {
        return try {
            // seconds is sent as given, with no range check.
            client.updateTime(email, name, token, UpdateWatchingTime(seconds))
            Resource.success(Unit)
        } catch (e: Exception) {
            Resource.error(e.message ?: "An unknown error occurred.", null)
        }
    }

    suspend fun searchVod(query: String): Resource<List<VodSearchDTO>> {
        return try {
            // Sends only the query and token, not the e-mail.
            Resource.success(client.searchVod(query, token))
        } catch (e: Exception) {
            Resource.error(e.message ?: "An unknown error occurred.", null)
        }
    }
}
